/*
 * Paints the info text, the privacy link and the back image on the owning ad canvas, and maps keys
 * and taps to three selectable items. Item 0 is the top ad strip, 1 is the privacy link, and
 * itemCount + 1 (2) is the bottom ad strip. With ads on, selection cycles 0 to 2; with ads off it
 * stays on 1. Leaving the panel is done by setting owner.currentIndex to owner.backIndex. The
 * static loadRecord is a generic reader that returns the first record of a named record store.
 */
package MainPackage;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Info screen: paints the about text and handles its key and touch events.
 */
public class InfoPanel {

    /**
     * Reference to the parent canvas object.
     */
    public AdImages owner;
    /**
     * Vertical position of the bottom of the screen, in pixels.
     */
    int bottomY;
    /**
     * Cached at construction, so a later size change is not picked up.
     */
    private int screenWidth;

    Font font;
    /**
     * firstItem and lastItem bound the selection range used by up/down wrapping and by taps.
     */
    private int firstItem;
    private int lastItem;
    int selectedItem;
    /**
     * Count of middle items; the bottom ad item is numbered itemCount + 1.
     */
    private int itemCount;
    /**
     * Index 0 is the top ad strip and index 1 is the bottom one; both follow isAdOn.
     */
    private boolean[] itemEnabled;
    
    /**
     * Class constructor.
     * @param owner Parent canvas object.
     */
    public InfoPanel(AdImages owner) {
        this.selectedItem = 1;
        this.itemCount = 1;
        this.bottomY = ScreenConstants.height;
        this.owner = owner;
        this.screenWidth = ScreenConstants.width;
        this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.itemEnabled = new boolean[]{true, true};

        if(ApplicationMidlet.isAdOn) {
            this.itemEnabled[0] = true;
            this.itemEnabled[1] = true;
        }else {
            this.itemEnabled[0] = false;
            this.itemEnabled[1] = false;            
        }
                
        // With ads on the range is 0 to 2; with ads off it is 1 to 1, the privacy link only.
        if (this.itemEnabled[0]) {
            this.firstItem = 0;
        } else {
            this.firstItem = 1;
        }
        if (this.itemEnabled[1]) {
            this.lastItem = itemCount + 1;
        } else {
            this.lastItem = this.itemCount;
        }
    }


    final void paintInfo(Graphics g) {
        g.setColor(0, 0, 0);
        g.setFont(font);
        // The text lines sit one font height plus 5 px apart from y = 55 and move up with
        // scrollOffset, while the privacy line near the bottom moves down with it.
        g.drawString("Xpress", screenWidth / 2, 55 - owner.scrollOffset, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Pizza Chain", screenWidth / 2, 55 + font.getHeight() + 5 - owner.scrollOffset, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Version: 1.0.0", screenWidth / 2, 55 + 2 * (font.getHeight() + 5) - owner.scrollOffset, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Developed By:", screenWidth / 2, 55 + 3 * (font.getHeight() + 5) - owner.scrollOffset, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Example Games", screenWidth / 2, 55 + 4 * (font.getHeight() + 5) - owner.scrollOffset, Graphics.TOP | Graphics.HCENTER);
		
		g.setColor(255, 255, 255);
		g.drawString("Read Privacy policy", screenWidth / 2, bottomY - 50 - (font.getHeight() + 5) + owner.scrollOffset, Graphics.TOP | Graphics.HCENTER);
        
        paintLogo(g);
        try {
            // Marks the selection with a 2 px bar: yellow under the top strip at y = 50, yellow
            // above the bottom strip, or, for the privacy item, an underline in the white still
            // set for its text.
            if (owner.imageUrl1 != null && selectedItem == 0 && this.itemEnabled[0]) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - owner.scrollOffset, screenWidth, 2);
            } else if (owner.imageUrl2 != null && selectedItem == itemCount + 1 && this.itemEnabled[0]) {
                g.setColor(246, 234, 46);
                g.fillRect(0, bottomY - 50 - 2 + owner.scrollOffset, screenWidth, 2);
            } else {
                g.fillRect(screenWidth / 2 - font.stringWidth("Read Privacy policy") / 2, bottomY - 50 - 5 + owner.scrollOffset, font.stringWidth("Read Privacy policy"), 2);
            }
        } catch (Exception e) {
        }
      
        // Drawn again after the bar so the back image stays on top of it.
        paintLogo(g);
    }

    private void paintLogo(Graphics g) {
        g.drawImage(SplashCanvas.backImage, screenWidth - SplashCanvas.backImage.getWidth(), bottomY - SplashCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    // key codes: -7 right soft key, -6 left soft key, -5 select, -1 up, -2 down
    protected final void handleKey(int key) {
        switch (key) {
            case -7:
                owner.currentIndex = owner.backIndex;
                break;
            case -6:
                break;
			case -5:
				if (selectedItem == 0) {
                    // Items 0 and itemCount+1 both call openAd.
                    owner.openAd();
                } else if (selectedItem == 1) {                    
                    try {
                        owner.midlet.platformRequest("http://www.developer.example/privacy-policy.html");
						// After a successful request the method returns at once; on failure it
						// only logs.
						return;
                    } catch (Exception ce) {
                        System.out.println("Add");
                    }
                } else if (selectedItem == itemCount + 1) {
                    owner.openAd();
                }
				break;
            case -2:
                selectedItem++;
                if (selectedItem > lastItem) {
                    selectedItem = firstItem;
                }
                break;
            case -1:
                selectedItem--;
                if (selectedItem < firstItem) {
                    selectedItem = lastItem;
                }
                break;
        }
    }


    protected final void handlePointer(int x, int y) {
		// A tap selects the item under it, the bottom band without the back-image corner, the
		// privacy line or the top strip, and acts as select; with ads off both bands select the
		// privacy link.
		if ((x > 0 && x < screenWidth && y > bottomY - 50 && y < bottomY - SplashCanvas.backImage.getHeight()) || (x > 0 && x < screenWidth - SplashCanvas.backImage.getWidth() && y > bottomY - 50 && y < bottomY)) {
			selectedItem = lastItem;
			handleKey(-5);
			return;
        }
		// The privacy line band is one font height plus 5 px high, directly above bottomY - 50.
		if(y >= bottomY - 50 - (font.getHeight() + 5) && y < bottomY - 50)
        {
			selectedItem = 1;
			handleKey(-5);
			return;
		}
		
		if (x > 0 && x < screenWidth && y > 0 && y < 50) {
			selectedItem = firstItem;
			handleKey(-5);
			return;
        }
		// A tap on the back image in the bottom-right corner leaves the panel.
		if (x > screenWidth - SplashCanvas.backImage.getWidth() && y > bottomY - SplashCanvas.backImage.getHeight()) {
            owner.currentIndex = owner.backIndex;
        }
    }

    public InfoPanel() {
    }

    /**
     * Opening with create set to true means a missing store is created empty and null is returned.
     * Only the first enumerated record is read, any store error also yields null, and the store is
     * closed in every case.
     */
    public static byte[] loadRecord(String name) {
        /* Load a record named "name" from the store.  Return null if it doesn't exist. */
        byte[] r = null;

        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore(name, true);
            if (recordStore.getNumRecords() > 0) {
                RecordEnumeration re = recordStore.enumerateRecords(null, null, false);
                try {
                    if (re.hasNextElement()) {
                        r = re.nextRecord();
                    }
                } finally {
                    re.destroy();
                }
            }
        } catch (RecordStoreException ex) {

        } finally {
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (RecordStoreException ex) {
                }
            }
        }
        return r;
    }
}
