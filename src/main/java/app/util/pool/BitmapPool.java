/*
 * Declares a pool that gives out and takes back Bitmaps, keyed by width, height and config.
 */
package app.util.pool;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);
    Bitmap removeLast();
    String getKey(int width, int height, Bitmap.Config config);
    String getKeyForBitmap(Bitmap bitmap);
    void put(Bitmap bitmap);
    int getSize(Bitmap bitmap);
}
