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
        appId = ApplicationMidlet.appId;
        storeName = ApplicationMidlet.storeName;
    }

}
