package MainPackage;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class RateTest {

    @Test
    public void theFifthMenuBringsThePromptAndCancelCountsAgain() throws Exception {
        Phone.bootToMenu();
        ApplicationMidlet midlet = Phone.midlet;
        // The splash may show the menu more than once on its way out, so count on until the prompt.
        for (int shown = 0; shown < 5 && !(Phone.current() instanceof Alert); shown++) {
            // Each showMenu counts one more menu showing toward the prompt.
            midlet.showMenu();
            Thread.sleep(300);
        }
        Alert prompt = (Alert) Phone.waitFor(Alert.class, 2000);
        // The record's first byte holds the count; the prompt appears when it reaches 5.
        assertEquals("the prompt comes on the fifth count", 5, InfoPanel.loadRecord("RateMyAppXpressPizzaChain")[0]);
        // Cancel resets the count to 0, so the prompt comes again after five more showings.
        midlet.commandAction(ApplicationMidlet.RATEME_CANCEL, prompt);
        assertEquals(0, InfoPanel.loadRecord("RateMyAppXpressPizzaChain")[0]);
        Phone.waitFor(AdImages.class, 2000);
    }
}
