/*
 * Shows a form over the menu, then backs out twice: the first back returns to the AdImages menu
 * and the second, with no earlier screen left, ends the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import MainPackage.AdImages;
import MainPackage.Phone;

public class ScreenNavigatorTest {

    @Test
    public void backReturnsToTheScreenBeforeAndEndsWithNoneLeft() throws Exception {
        Phone.bootToMenu();
        ScreenNavigator navigator = new ScreenNavigator(Phone.midlet);
        navigator.show(new Form("next"));
        Phone.waitFor(Form.class, 2000);
        navigator.back();
        Phone.waitFor(AdImages.class, 2000);
        navigator.back();
        Phone.waitUntil("the MIDlet ends", Phone::destroyed, 3000);
    }
}
