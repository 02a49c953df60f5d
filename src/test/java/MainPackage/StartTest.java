package MainPackage;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class StartTest {

    private static Displayable waitFor(ApplicationMidlet midlet, Class screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Displayable current = Display.getDisplay(midlet).getCurrent();
        while (!screen.isInstance(current) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            current = Display.getDisplay(midlet).getCurrent();
        }
        assertTrue("expected " + screen.getName() + " but was " + current, screen.isInstance(current));
        return current;
    }

    @Test
    public void bootsThroughIntroAndSplashToTheMenu() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "MainPackage.ApplicationMidlet", "--propertiesjad", "XpressPizzaChain.jad"});
        long end = System.currentTimeMillis() + 10000;
        while (!(MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        ApplicationMidlet midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
        waitFor(midlet, IntroCanvas.class, 1000);
        SplashCanvas splash = (SplashCanvas) waitFor(midlet, SplashCanvas.class, 6000);
        Thread.sleep(6000);
        splash.keyPressed(-5);
        waitFor(midlet, AdImages.class, 3000);
    }
}
