/*
 * Full-screen viewer for one gallery photo. The image comes from ImageLoader's cache at once, or
 * later from a background ImageLoadTask.
 */
package com.prisanex.free.firewalp;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the photo of R.array.Gallery178560_photo_files at the extra "index_position".
 */
public class Gallery178560_Content extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photoView = new ImageView(this);
        setContentView(photoView);
        String photo = "Gallery178560/gallery_870294_733677_178560/"
                + getResources().getStringArray(R.array.Gallery178560_photo_files)[getIntent().getIntExtra("index_position", 0)];
        // Tagging before the load lets ImageLoadTask recognise this view when the decode finishes.
        photoView.setTag(photo);
        BitmapDrawable bitmap = ImageLoader.getInstance(this).load(photo, new ImageLoadTask(photoView, photo));
        // Non-null only on a cache hit; otherwise the task sets the image later.
        if (bitmap != null) {
            photoView.setImageDrawable(bitmap);
        }
    }
}
