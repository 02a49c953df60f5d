/*
 * Drives the main menu's ad slots through AdRefreshTask: filling empty slot fields, the periodic
 * banner reload, opening the link from the focused top ad, and menu navigation with ads off.
 */
package MainPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AdsTest {

    @Test
    public void slotsReloadOpenTheirLinkAndVanishWithAdsOff() throws Exception {
        AdImages menu = Phone.bootToMenu();
        menu.imageUrl1 = null;
        menu.linkUrl1 = null;
        AdRefreshTask task = new AdRefreshTask(menu);
        task.run();
        // One run fills the null fields: the image with the EMPTY placeholder, the link with a
        // default.
        assertEquals("placeholder", menu.EMPTY, menu.imageUrl1);
        assertEquals("default link", "http://www.developer.example", menu.linkUrl1);

        AdImages.topAdImage = null;
        // Counting the first run as tick 1, ticks 2 to 24 leave the banner unloaded; the 25th
        // loads it.
        for (int tick = 2; tick < 25; tick++) {
            task.run();
        }
        assertNull(AdImages.topAdImage);
        task.run();
        assertNotNull("reloaded on the 25th tick", AdImages.topAdImage);

        // From Play, up moves focus to item 0, the top ad, because ads were on when the menu was
        // built.
        menu.keyPressed(-1);
        menu.keyPressed(-5);
        Phone.waitUntil("the ad's link opens", () -> Phone.requested("http://www.developer.example"), 2000);

        ApplicationMidlet.isAdOn = false;
        AdImages.topAdImage = null;
        for (int tick = 0; tick < 50; tick++) {
            task.run();
        }
        assertNull("no reload with ads off", AdImages.topAdImage);
        AdImages noAds = new AdImages(Phone.midlet);
        // From Play, up twice passes Exit to Info instead of stopping on an ad.
        noAds.keyPressed(-1);
        noAds.keyPressed(-1);
        noAds.keyPressed(-5);
        assertEquals("info page", 1, noAds.currentIndex);
    }
}
