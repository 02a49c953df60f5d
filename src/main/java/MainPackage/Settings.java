package MainPackage;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Saved values, each kept as the single record of the record store named by its key.
 */
public final class Settings {

    /**
     * Returns the saved text, or "" when nothing is saved under the key.
     */
    public static String getValue(String key) {
        byte[] data = InfoPanel.loadRecord(key);
        // Read with the platform's default encoding, the same one getBytes uses in setValue.
        return (data == null) ? "" : new String(data);
    }

    /**
     * Replaces the store's one record with the value.
     */
    public static void setValue(String key, String value) {
        byte[] data = value.getBytes();
        try {
            // The store is dropped first so that it ends up holding only the new record; a
            // failure, such as no store yet, is ignored.
            RecordStore.deleteRecordStore(key);
        } catch (RecordStoreException e) {
        }
        try {
            RecordStore db = RecordStore.openRecordStore(key, true);
            db.addRecord(data, 0, data.length);
            db.closeRecordStore();
        } catch (RecordStoreException e) {
        }
    }
}
