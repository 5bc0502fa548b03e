/*
 * Process-wide LRU cache of decoded asset images, created once on the first getInstance. load()
 * checks the cache and starts the caller's ImageLoadTask on a miss. The task calls put() when it
 * is done, so the next load of that path is a hit.
 */
package com.prisanex.free.firewalp;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * Keeps decoded images by asset path, in an eighth of the app's memory class; load() returns a
 * kept one at once, else starts the task that decodes it.
 */
final class ImageLoader {
    private static ImageLoader instance;
    private final LruCache<String, BitmapDrawable> cache;

    private ImageLoader(int maxBytes) {
        cache = new LruCache<String, BitmapDrawable>(maxBytes) {
            @Override
            protected int sizeOf(String path, BitmapDrawable drawable) {
                // Entries are weighed in bytes, to match the byte budget given to the constructor.
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            // E.g. a 64 MB memory class gives 64 × 1024 × 1024 / 8 = 8,388,608 bytes. The first
            // caller's context fixes this size for the life of the process.
            instance = new ImageLoader(memoryClass * 1024 * 1024 / 8);
        }
        return instance;
    }

    BitmapDrawable load(String path, ImageLoadTask task) {
        BitmapDrawable drawable = cache.get(path);
        if (drawable == null) {
            // Two loads of the same uncached path each start a decode, and put keeps whichever
            // finishes last.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return drawable;
    }

    void put(String path, BitmapDrawable drawable) {
        cache.put(path, drawable);
    }
}
