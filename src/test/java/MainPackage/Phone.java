package MainPackage;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Test helper: boots the real MIDlet in MicroEmulator's headless device and waits on its screens.
 */
public final class Phone {

    /** What the device was asked to show, platform requests (URLs) among them. */
    private static final List<String> messages = new Vector<String>();

    public static ApplicationMidlet midlet;
    public static SplashCanvas splash;

    /** Starts the MIDlet and returns it while the intro shows. */
    public static ApplicationMidlet boot() throws InterruptedException {
        // Each message is stored as title then text, so requested() can match a URL at its end.
        Message.addListener((level, title, text, throwable) -> messages.add(title + " " + text));
        // The system class loader makes the MIDlet's classes the same ones the tests load, so
        // statics such as GameCanvas.screenState read here belong to the running game.
        Headless.main(new String[] {"--usesystemclassloader", "MainPackage.ApplicationMidlet", "--propertiesjad", "XpressPizzaChain.jad"});
        waitUntil("the MIDlet starts", () -> MIDletBridge.getCurrentMIDlet() instanceof ApplicationMidlet, 10000);
        midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
        waitFor(IntroCanvas.class, 2000);
        return midlet;
    }

    /** Boots, then presses select on the splash until the main menu shows. */
    public static AdImages bootToMenu() throws InterruptedException {
        boot();
        splash = (SplashCanvas) waitFor(SplashCanvas.class, 6000);
        // Up to 30 presses 600 ms apart, about 18 s, stopping as soon as the menu shows.
        for (int i = 0; i < 30 && !(current() instanceof AdImages); i++) {
            splash.keyPressed(-5);
            Thread.sleep(600);
        }
        return (AdImages) waitFor(AdImages.class, 1000);
    }

    /** Boots to the menu, picks Play and starts level 1 with key 1. */
    public static GameCanvas startLevel1() throws InterruptedException {
        bootToMenu().keyPressed(-5);
        GameCanvas game = (GameCanvas) waitFor(GameCanvas.class, 2000);
        // Key 49 ('1') picks level 1 on level select.
        game.keyPressed(49);
        return game;
    }

    public static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    public static Displayable waitFor(Class<?> screen, long millis) throws InterruptedException {
        waitUntil(screen.getSimpleName() + " shows", () -> screen.isInstance(current()), millis);
        return current();
    }

    public static void waitUntil(String what, BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Polls every 20 ms until the condition holds or the deadline passes.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition met right at the deadline still passes;
        // a failure names what was awaited.
        assertTrue("timed out waiting until " + what, condition.getAsBoolean());
    }

    /** Whether the device was asked to open the URL. */
    public static boolean requested(String url) {
        for (String message : messages) {
            // endsWith, because each message carries the title in front of the text.
            if (message.endsWith(url)) {
                return true;
            }
        }
        return false;
    }

    public static boolean destroyed() {
        // Counts as destroyed once the emulator's current MIDlet is no longer the one booted,
        // whether null or another.
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }
}
