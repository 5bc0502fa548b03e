/*
 * Robolectric tests of the photo gallery: thumbnail binding and caching, opening a photo, copying
 * a photo for use as wallpaper together with the storage-permission flow, and sharing a photo
 * through the app's asset content provider. Each test starts from the gallery that openGallery
 * builds, with AsyncTask work run inline so that decodes finish once the main looper idles.
 * MediaIndex records MediaStore inserts, and longPressItem drives the context menu by group id.
 */
package com.prisanex.free.firewalp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Asset folder that holds the photos; it is the same prefix that Gallery178560_Content puts
     * before each file name.
     */
    private static final String PHOTOS = "Gallery178560/gallery_870294_733677_178560/";
    /**
     * Content URI prefix of the app's asset provider; an asset path appended after it names the
     * file to open.
     */
    private static final String PROVIDER = "content://com.prisanex.free.firewalp.provider.FileAssetProvider/";
    private final Application app = RuntimeEnvironment.getApplication();
    private Gallery178560 gallery;
    private RecyclerView grid;

    @Before
    public void openGallery() {
        // Runs AsyncTask background work on the calling thread, so ImageLoadTask decodes inline
        // and only its onPostExecute waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        gallery = Robolectric.buildActivity(Gallery178560.class).setup().get();
        grid = gallery.findViewById(R.id.recycler);
        // Idling delivers the pending onPostExecute calls, so every thumbnail has its image before
        // a test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the photo at position and picks the context menu item of that group. */
    private void longPressItem(int position, int group) {
        // ContextMenuBuilder lets the test build the menu that the item view would show on a long
        // press, without a touch event.
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        grid.getChildAt(position).createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getGroupId() == group) {
                // Only the first item of the group is picked; in the tests below, group 1 is the
                // wallpaper action and group 3 is share.
                gallery.onContextItemSelected(item);
                return;
            }
        }
        // Reached only when the menu has no item of that group.
        fail("no item of group " + group);
    }

    /**
     * Raw bytes of a gallery asset, for comparing with copied or shared files.
     */
    private static byte[] asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(PHOTOS + name)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void gridBindsADecodedPhotoToEveryThumbnailAndKeepsIt() {
        // Three photos, so three thumbnails are bound.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
            // A null tag shows that ImageLoadTask finished and set the image on this view.
            assertNull(thumbnail.getTag());
        }
        // A second bind is served from ImageLoader at once, with no task to wait for.
        Gallery178560.PhotoGridAdapter.ThumbnailViewHolder holder =
                (Gallery178560.PhotoGridAdapter.ThumbnailViewHolder) grid.getChildViewHolder(grid.getChildAt(0));
        holder.thumbnail.setImageDrawable(null);
        // Rebinding position 0 after its image was cleared must set the image straight from the
        // cache.
        gallery.adapter.onBindViewHolder(holder, 0);
        assertNotNull(holder.thumbnail.getDrawable());
        assertNull(holder.thumbnail.getTag());
    }

    @Test
    public void tapOpensThatPhoto() {
        // Tapping the third thumbnail must start the content screen with index_position 2.
        grid.getChildAt(2).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery178560_Content.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("index_position", -1));

        Gallery178560_Content content = Robolectric.buildActivity(Gallery178560_Content.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView photo = (ImageView) ((ViewGroup) content.findViewById(android.R.id.content)).getChildAt(0);
        // Samples one pixel of the decoded bitmap; its colour tells which photo was loaded.
        int centre = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(48, 60);
        assertTrue("blue triangle", Color.blue(centre) > 150 && Color.red(centre) < 100);
    }

    /**
     * MediaStore as the gallery's target SDK has it, where an app may index a file by its "_data"
     * path; Robolectric's own media provider refuses that. Nothing is indexed before the gallery's
     * insert.
     */
    public static final class MediaIndex extends ContentProvider {
        /**
         * Paths in insert order; the nth insert returns id n.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The first insert yields .../images/media/1, which the wallpaper test expects as the
            // set-as data. query, getType, delete and update do nothing.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void wallpaperCopiesThePhotoAndOffersSetAs() throws Exception {
        // With the permission granted up front, the copy runs at once and no dialog appears.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under MediaStore.AUTHORITY, so the gallery's insert reaches this provider.
        MediaIndex media = Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Saint Saiya Wallpaper FanArt");

        // Wallpaper action on photo 0: the copy must match the asset byte for byte, be indexed by
        // its absolute path, and be offered to a chooser as ATTACH_DATA with an image type.
        longPressItem(0, 1);
        assertArrayEquals(asset("red_circle.jpg"), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("image/*", setAs.getType());
        assertEquals(new File(folder, "wallpaper.jpg").getAbsolutePath(), media.paths.get(0));
        assertEquals(Uri.parse("content://media/external/images/media/1"), setAs.getData());

        // A second copy must not overwrite the first; the test expects it as wallpaper1.jpg.
        longPressItem(1, 1);
        assertArrayEquals(asset("green_square.jpg"), Files.readAllBytes(new File(folder, "wallpaper1.jpg").toPath()));
    }

    @Test
    public void wallpaperAsksForStorageFirst() {
        // The permission is not granted and a rationale is due, so the action shows a dialog
        // first.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        longPressItem(2, 1);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Request code 2 is the same code passed back to onRequestPermissionsResult below.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

        // Granting through the callback must resume the pending wallpaper action and reach the
        // chooser.
        gallery.onRequestPermissionsResult(2, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void sharedPhotoReadsBackThroughTheProvider() throws Exception {
        // Share action (group 3) on photo 1.
        longPressItem(1, 3);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The EXTRA_STREAM URI must read back the asset's exact bytes through the content
        // resolver.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset("green_square.jpg"), in.readAllBytes());
        }
        // The provider also answers the OpenableColumns names, giving the display name and the
        // size in bytes.
        try (Cursor cursor = app.getContentResolver().query(stream, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("green_square.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
            assertEquals(asset("green_square.jpg").length, cursor.getLong(cursor.getColumnIndex("_size")));
        }
    }

    @Test
    public void providerRefusesAMissingAsset() {
        // Asset path under the provider prefix for a file that does not exist.
        Uri missing = Uri.parse(PROVIDER + PHOTOS + "missing.jpg");
        try {
            app.getContentResolver().openInputStream(missing);
            fail("opened a missing asset");
        } catch (FileNotFoundException e) {
            // The resolver reports the failure with this exact message, which includes the URI.
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
        // The query still returns a cursor, but for a missing file it has no _size column.
        try (Cursor cursor = app.getContentResolver().query(missing, null, null, null, null)) {
            assertEquals(-1, cursor.getColumnIndex("_size"));
        }
    }
}
