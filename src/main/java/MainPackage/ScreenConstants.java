package MainPackage;

/**
 * Class to store values shared amongst different files.
 */
public final class ScreenConstants 
{

    /**
     * Screen width, in pixels.
     */
    public static int width;
    /**
     * Screen height, in pixels.
     */
    public static int height;
    
    /**
     * Copied when the class first loads, so if that happens before the MIDlet constructor sets
     * them they stay empty.
     */
    public static final String appId;
    public static final String storeName;

    static {
        int[] values = {0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
        appId = ApplicationMidlet.appId;
        storeName = ApplicationMidlet.storeName;
    }

}
