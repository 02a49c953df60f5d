/*
 * Reads the application properties, builds every screen once in the constructor, and switches the
 * display between intro, splash, menu and play screens. The static ScreenNo (0 intro, 1 menu, 2
 * play) lets startApp and startMainApp return to the same screen after a pause. startMainApp
 * creates the resources, rate commands and navigator that checkRateMe and commandAction use, so it
 * must run before the first showMenu. A one-byte count in a record store drives the rate prompt:
 * it rises on each menu show, and the prompt appears when it reaches 5.
 */
package MainPackage;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.Resources;
import unnamed.ScreenNavigator;

public class ApplicationMidlet extends MIDlet implements CommandListener {
    IntroCanvas introScreen;
    private SplashCanvas splashCanvas;
    AdImages menuScreen;
    private GameCanvas playScreen;
    static String appId = "";
    static String storeName = ""; 
    public static int ScreenNo;
    public static boolean isAdOn;
    public static boolean isSoundOn = false ;
    private static String contentNumber = "";
    private static String commentsUrl = "";   
    public static Command RATEME_NOW;
    public static Command RATEME_LATER;
    public static Command RATEME_CANCEL;
    private int rateCount;
    private ScreenNavigator navigator = null;
    private Resources resources; 
    private Form rateForm = null;

    public ApplicationMidlet() {
        // 0 makes startApp show the intro screen.
        ScreenNo = 0; //set the starting screen
        storeName = getAppProperty("store");
        appId = getAppProperty("App-ID"); //store the App-ID
        // Only the exact string "true" turns sound on; any other value turns it off, and the ads
        // property works the same way.
        if (getAppProperty("sound").equals("true"))
		{
			isSoundOn = true;
		}else
		{
			isSoundOn = false;
		}
		if (getAppProperty("ads").equals("true"))
		{
			isAdOn = true;
		}else
		{
			isAdOn = false;
		}
        
        if(isAdOn)
        {
        	introScreen = new IntroCanvas(this);
        }
        introScreen = new IntroCanvas(this);
        splashCanvas = new SplashCanvas(this);
        menuScreen = new AdImages(this);
        playScreen = new GameCanvas(this); 
    }

    protected void destroyApp(boolean uc) {
    }

    /**
     * Any failure from platformRequest is swallowed, so a URL that cannot be opened does nothing.
     */
    public void iOpenUrl(String url) {
        System.out.println("oepn URL" + url);
        try {
            platformRequest(url);
        } catch (Exception e) {
        }

    }

    //app actions
    final void exitApp() {
        destroyApp(false);
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    final void showMenu() {
        // Recording 1 makes a later startApp or startMainApp reopen the menu instead of the intro.
        ScreenNo = 1;           
        Display.getDisplay(this).setCurrent(menuScreen);
        // setCurrent may return before the menu shows; the count is checked once it is current.
        Display.getDisplay(this).callSerially(new Runnable() {
            public void run() {
                checkRateMe();
            }
        });
    }

    final void showPlayScreen() {
        ScreenNo = 2;
        // The game is reset on every entry from the menu; resumeGame shows the same canvas without
        // a reset.
        playScreen.resetGame();
		Display.getDisplay(this).setCurrent(playScreen);
    }

    private void resumeGame() {
        Display.getDisplay(this).setCurrent(playScreen);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == RATEME_NOW) {
            // back() removes the rate alert first. Saving 6 puts the count past 5, so the prompt
            // does not appear again. If platformRequest returns true, the MIDlet is destroyed so
            // the request can be handled.
            navigator.back();
            boolean mustExit;
            try {
                mustExit = platformRequest(commentsUrl);
                saveRateCount(6);
                if (!mustExit) {
                    
                    notifyPaused();
                } else {
                    notifyDestroyed();
                }
            } catch (Exception e) {
                Alert errorAlert = new Alert(resources.getString("RATE_ERROR_TITLE"));
                errorAlert.setString(resources.getString("RATE_ERROR_MESSAGE"));
                errorAlert.setType(AlertType.ERROR);
                errorAlert.setTimeout(3000);
                // On failure a three-second error alert is shown, followed by rateForm.
                Display.getDisplay(this).setCurrent(errorAlert, rateForm);
            }
        } else if (c == RATEME_LATER || c == RATEME_CANCEL) {
            // Back to 0, so the prompt comes again after five more menu shows.
            rateCount = 0;
            saveRateCount(rateCount);
            navigator.back();
        }
    }

    /**
     * A missing store or record counts as 0. The count is saved again on every call. Example: a
     * stored 4 becomes 5 here and shows the prompt with the Now and Cancel commands.
     */
    public void checkRateMe() {
        byte[] data;
        data = InfoPanel.loadRecord("RateMyAppXpressPizzaChain");
        rateCount = ((data != null) ? (data[0]) : (0));
        rateCount++;
        saveRateCount(rateCount);
        if (rateCount == 5) {
            Alert alert = new Alert(resources.getString("RATE_ME_TITLE"));
            alert.setString(resources.getString("RATE_ME_MESSAGE"));
            alert.setCommandListener(this);
            alert.addCommand(RATEME_NOW);
            alert.addCommand(RATEME_CANCEL);
            alert.setTimeout(Alert.FOREVER);
            navigator.show(alert);
        }
    }

    /**
     * The store keeps at most one record. If it has any, the whole store is deleted and recreated
     * before the add, so loadRecord always reads the latest value. Only the low 8 bits of count
     * are kept.
     */
    private static void saveRateCount(int count) {
        byte[] data = new byte[1];
        data[0] = (byte) count;
        String recordStoreName = "RateMyAppXpressPizzaChain";
        RecordStore db = null;
        try {
            if ((db = RecordStore.openRecordStore(recordStoreName, true)).getNumRecords() != 0) {
                db.closeRecordStore();
                RecordStore.deleteRecordStore(recordStoreName);
                db = RecordStore.openRecordStore(recordStoreName, true);
            }
            db.addRecord(data, 0, data.length);
            db.closeRecordStore();
        } catch (RecordStoreException e) {
            try {
                // On any store error the whole store is dropped, so the next load sees no data and
                // counts from 0. A store left open by the failed add is closed first.
                if (db != null) {
                    db.closeRecordStore();
                }
                RecordStore.deleteRecordStore(recordStoreName);
            } catch (RecordStoreException ignored) {
            }
        }
    }    

    /**
     * Builds the comments URL from the contentNo property and the rate commands. It shows rateForm
     * through the navigator, then at once sets the display by ScreenNo: the menu for 1, the game
     * for 2, otherwise the splash canvas.
     */
    public void startMainApp() {
        contentNumber = getAppProperty("contentNo");
        System.out.println("contentNo" + contentNumber);
        commentsUrl = "http://store.ovi.mobi/content/" + contentNumber + "/comments/add";
        resources = Resources.getInstance(null);
        RATEME_NOW = new Command(resources.getString("RATE_ME_NOW"), Command.OK, 2);
        RATEME_LATER = new Command(resources.getString("RATE_ME_LATER"), Command.CANCEL, 3);
        RATEME_CANCEL = new Command(resources.getString("RATE_ME_CANCEL"), Command.CANCEL, 4);
        navigator = new ScreenNavigator(this);
        rateForm = new Form(resources.getString("XpressPizzaChain"));
        rateForm.setCommandListener(this);
        StringItem stringItem = new StringItem(resources.getString("LABEL"), resources.getString("CONTENT"));
        rateForm.append(stringItem);
        navigator.show(rateForm);
        if (ScreenNo == 1) {
            this.showMenu();
        } else if (ScreenNo == 2) {
            this.resumeGame();
        } else {
            Display.getDisplay(this).setCurrent(splashCanvas);
        }
    }

    /**
     * Resumes on the screen recorded in ScreenNo; for 0 the intro is started again before it is
     * shown.
     */
    public void startApp() {
        if (ScreenNo == 0) {
            introScreen.start(true);
            Display.getDisplay(this).setCurrent(introScreen);
        } else if (ScreenNo == 1) {
            showMenu();
        } else if (ScreenNo == 2) {
            resumeGame();
        }
    }
}
