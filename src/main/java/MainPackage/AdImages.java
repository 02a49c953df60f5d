package MainPackage;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu: Play, Info and Exit between the top and bottom ad banners, with the info page as its
 * second page. It also keeps the two ad slots that the play screen draws; with no ad network here
 * both slots stay on the EMPTY placeholder banner.
 */
public final class AdImages extends Canvas {

    ApplicationMidlet midlet;
    public static Image topAdImage;
    public static Image bottomAdImage;
    String imageUrl1;
    String imageUrl2;
    String linkUrl1;
    String linkUrl2;
    /**
     * Placeholder banner that both slots show when no other image is set; AdsTest expects
     * imageUrl1 to hold it after the first refresh.
     */
    final String EMPTY = "/res/add.png";
    int scrollOffset = 0;
    /**
     * The page on show: 0 the menu, 1 the info page.
     */
    int currentIndex = 0;
    /**
     * The page to return to when the info page closes; select() stores currentIndex here before
     * opening it.
     */
    int backIndex = 0;
    private InfoPanel infoPanel;
    private Image backgroundImage;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private String[] items = {"Play", "Info", "Exit"};
    /**
     * Item 0 is the top ad, 1 to itemCount the menu entries, itemCount+1 the bottom ad.
     */
    private int selectedItem = 1;
    /**
     * Matches items.length; slot 0 and slot itemCount+1 are the two ads.
     */
    private int itemCount = 3;
    private int firstItem;
    private int lastItem;
    private int screenWidth;
    private int screenHeight;
    private int rowHeight;
    private Timer timer;

    public AdImages(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        screenWidth = ScreenConstants.width;
        screenHeight = ScreenConstants.height;
        // Each entry gets two font heights, so entries sit a blank line apart.
        rowHeight = 2 * font.getHeight();
        // With ads off the ad slots 0 and itemCount+1 are left out of the wrap range, so up and
        // down cycle over the three entries only. With ads on, down from Exit goes 3, 4, 0, 1.
        firstItem = ApplicationMidlet.isAdOn ? 0 : 1;
        lastItem = ApplicationMidlet.isAdOn ? itemCount + 1 : itemCount;
        try {
            backgroundImage = SplashCanvas.scaleImage(Image.createImage("/res/main.png"), screenWidth, screenHeight);
        } catch (Exception e) {
            System.out.println("Exception in load Img adImages=" + e);
        }
        infoPanel = new InfoPanel(this);
        timer = new Timer();
        // Starts at once and runs every 200 ms for the canvas's whole life.
        timer.schedule(new AdRefreshTask(this), 0, 200);
    }

    final void refresh() {
        repaint();
    }

    /**
     * Loads each slot's banner from its imageUrl, as wide as the screen and 5/32 of its height.
     */
    final void reload() {
        topAdImage = loadBanner(imageUrl1, topAdImage);
        bottomAdImage = loadBanner(imageUrl2, bottomAdImage);
    }

    /**
     * On any load failure the slot keeps its current image, which may still be null.
     */
    private Image loadBanner(String url, Image current) {
        try {
            // The banner height is 5/32 of the screen, e.g. 50 px on a 320 px screen, the same 50
            // px band that pointerPressed treats as ad.
            return SplashCanvas.scaleImage(Image.createImage(url), screenWidth, (int) (screenHeight * (5.0 / 32.0)));
        } catch (Exception e) {
            return current;
        }
    }

    /**
     * Opens the ad's link; both slots carry the same one.
     */
    final void openAd() {
        midlet.iOpenUrl(linkUrl1);
    }

    private int itemY(int item) {
        // Info (item 2) is centred on the screen. With rowHeight 40 on a 320 px screen, Play sits
        // at 120, Info at 160 and Exit at 200.
        return screenHeight / 2 + (item - 2) * rowHeight;
    }

    public final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (ApplicationMidlet.isAdOn) {
            if (topAdImage != null) {
                g.drawImage(topAdImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
            if (bottomAdImage != null) {
                g.drawImage(bottomAdImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            }
        }
        // The info page paints over the banners and replaces the menu entries.
        if (currentIndex == 1) {
            infoPanel.paintInfo(g);
            return;
        }
        g.setFont(font);
        for (int item = 1; item <= itemCount; item++) {
            // The selected entry is drawn white and the others black.
            g.setColor(item == selectedItem ? 0xFFFFFF : 0);
            g.drawString(items[item - 1], screenWidth / 2, itemY(item), Graphics.VCENTER | Graphics.HCENTER);
        }
        g.setColor(246, 234, 46);
        if (selectedItem == 0) {
            // A focused ad is marked by a 2 px yellow bar just inside its 50 px band, below the
            // top one or above the bottom one.
            g.fillRect(0, 50, screenWidth, 2);
        } else if (selectedItem == itemCount + 1) {
            g.fillRect(0, screenHeight - 52, screenWidth, 2);
        }
    }

    private void select() {
        if (selectedItem == 0 || selectedItem == itemCount + 1) {
            openAd();
        } else if (selectedItem == 1) {
            midlet.showPlayScreen();
        } else if (selectedItem == 2) {
            // Remembered so that the info page's back action returns to this page.
            backIndex = currentIndex;
            currentIndex = 1;
        } else {
            exit();
        }
    }

    // Plays the intro canvas again as an outro, whose end exits the MIDlet.
    private void exit() {
        midlet.introScreen.start(false);
        Display.getDisplay(midlet).setCurrent(midlet.introScreen);
    }

    // key codes: -7 right soft key, -5 select, -1 up, -2 down
    protected final void keyPressed(int key) {
        // On the info page every key, the soft key included, goes to InfoPanel.
        if (currentIndex == 1) {
            infoPanel.handleKey(key);
        } else {
            switch (key) {
                case -7:
                    exit();
                    break;
                case -5:
                    select();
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
        // Repaint now so the new selection shows without waiting for the next tick.
        repaint();
    }

    protected final void pointerPressed(int x, int y) {
        if (currentIndex == 1) {
            infoPanel.handlePointer(x, y);
        } else if (y < 50 || y > screenHeight - 50) {
            if (ApplicationMidlet.isAdOn) {
                openAd();
            }
        } else {
            for (int item = 1; item <= itemCount; item++) {
                // Each entry is hit from half a row above its centre to half a row below. The
                // bands touch but don't overlap, so a tap selects at most one entry.
                if (y >= itemY(item) - rowHeight / 2 && y < itemY(item) + rowHeight / 2) {
                    selectedItem = item;
                    select();
                }
            }
        }
        repaint();
    }
}
