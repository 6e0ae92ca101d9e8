/*
 * Declares the platform services the shared game code calls: file checks, loading and saving the
 * save text, ads, sharing, and screenshots written to a cache and then to storage.
 */
package fs.android.main;

import java.io.IOException;

public interface AndroidInterface {
    abstract boolean file_exists(String filename);
    abstract char[] load_database();
    abstract void destroy();
    abstract void show_ad();
    abstract void save_database(String db);
    abstract void share_image(String filename);
    abstract void save_screenshot_cache(String toStorage, int imageArray[], int w, int h);
    abstract void save_screenshot(String fromCache, String toStorage) throws IOException;
}
