package MainPackage;

import org.junit.Test;

public class StartTest {

    @Test
    public void introThenSplashThenSelectOpensTheMenu() throws Exception {
        Phone.boot();
        SplashCanvas splash = (SplashCanvas) Phone.waitFor(SplashCanvas.class, 6000);
        // The bar fills and the picture shows by frame 11; select then opens the menu, even when
        // pressed twice in one frame.
        Thread.sleep(6000);
        splash.keyPressed(-5);
        splash.keyPressed(-5);
        // The menu must appear within 1.5 s of the two presses.
        Phone.waitFor(AdImages.class, 1500);
    }
}
