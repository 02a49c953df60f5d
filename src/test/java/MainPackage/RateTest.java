package MainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class RateTest {

    @Test
    public void theFifthMenuBringsThePromptAndCancelCountsAgain() throws Exception {
        Phone.bootToMenu();
        ApplicationMidlet midlet = Phone.midlet;
        for (int shown = 2; shown <= 4; shown++) {
            midlet.showMenu();
        }
        assertTrue("no prompt before the fifth", Phone.current() instanceof AdImages);
        midlet.showMenu();
        Alert prompt = (Alert) Phone.waitFor(Alert.class, 2000);
        midlet.commandAction(ApplicationMidlet.RATEME_CANCEL, prompt);
        assertEquals(0, InfoPanel.loadRecord("RateMyAppXpressPizzaChain")[0]);
        Phone.waitFor(AdImages.class, 2000);
    }
}
