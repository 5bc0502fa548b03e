package com.prisanex.free.firewalp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Builds the error text from a string resource, with the URI as its format argument; both open
     * methods use it when the asset can't be opened.
     */
    private static String unableToOpenMessage(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    /**
     * Filled in onCreate; every open and query call reads assets through it.
     */
    private AssetManager assets;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is deleted, so zero rows are reported.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // The type is fixed whatever the URI, and matches the mime_type column that query returns.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored and no new URI is returned.
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true tells the platform the provider loaded successfully.
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Plain file opening is not served here; assets are handed out through openAssetFile and
        // openTypedAssetFile below.
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Drops the leading slash, so "/dir/pic.jpg" becomes "dir/pic.jpg", the relative form that
        // AssetManager expects.
        String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                // openFd works only for assets stored uncompressed in the package; an IOException
                // falls through to the FileNotFoundException below.
                return assets.openFd(path);
            } catch (IOException e) {
            }
        }
        // Reached whenever opening fails, so callers get either a descriptor or this exception.
        throw new FileNotFoundException(unableToOpenMessage(uri));
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mode, Bundle opts) throws FileNotFoundException {
        // Same lookup as openAssetFile; the mode and opts arguments are not consulted.
        String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                return assets.openFd(path);
            } catch (IOException e) {
            }
        }
        throw new FileNotFoundException(unableToOpenMessage(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Stays 0 when the asset can't be opened.
        long size = 0;
        String path = uri.getPath().substring(1);
        if (path != null) {
            AssetFileDescriptor fd = null;
            try {
                // The descriptor is opened only to read its length and is closed in finally, so
                // query leaves no file open.
                fd = assets.openFd(path);
                if (fd != null) {
                    size = fd.getLength();
                }
            } catch (IOException e) {
            } finally {
                try {
                    if (fd != null) fd.close();
                } catch (IOException e) {
                }
            }
        }
        String[] columns;
        // A zero size drops the _size column rather than reporting 0. For example, a 52000-byte
        // asset yields the four columns with 52000 in _size, while an unopenable one yields only
        // the three columns.
        if (size == 0) {
            columns = new String[] { "_display_name", "mime_type", "_data" };
        } else {
            columns = new String[] { "_display_name", "_size", "mime_type", "_data" };
        }
        final MatrixCursor cursor = new MatrixCursor(columns);
        // Returns one row, with the URI's last segment as both the display name and the _data
        // value, e.g. "pic.jpg" for .../dir/pic.jpg.
        cursor.addRow(size == 0 ? new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() }
                           : new Object[] { uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment() });
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is updated, so zero rows are reported.
        return 0;
    }
}
