/*
 * Background decode of one asset for ImageLoader.load. doInBackground opens and decodes the file;
 * onPostExecute then runs on the main thread, caches the result and sets it on the view. The
 * view's tag is the handshake: callers tag the view with the path before loading, and only a view
 * whose tag still matches gets the image.
 */
package com.prisanex.free.firewalp;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one asset off the main thread, keeps it in ImageLoader and shows it in the view while
 * the view's tag still names that asset.
 */
final class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView view;
    private final String path;
    private final Resources resources;

    ImageLoadTask(ImageView view, String path) {
        this.view = view;
        this.path = path;
        // Resources are taken here on the main thread, so doInBackground never touches the view.
        this.resources = view.getResources();
    }

    @Override
    protected BitmapDrawable doInBackground(Void... none) {
        try (InputStream in = resources.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
        } catch (IOException e) {
            // A missing or unreadable asset yields null, as an undecodable one does, and then
            // nothing is cached or shown.
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable == null) {
            return;
        }
        ImageLoader.getInstance(view.getContext()).put(path, drawable);
        // A recycled view now tagged with another path keeps its image, but the decode is still
        // cached for later binds.
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            // Clearing the tag marks this view as done.
            view.setTag(null);
        }
    }
}
