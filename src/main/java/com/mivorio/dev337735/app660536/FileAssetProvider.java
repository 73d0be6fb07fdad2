/*
 * Content provider that serves files bundled in the app's assets, keyed by the URI path without
 * its leading slash. Open requests return an asset descriptor or throw FileNotFoundException with
 * a localized message. Query returns one metadata row with the name, an optional size, a JPEG type
 * and a data path. Insert, update and delete change nothing, and getType reports JPEG for every
 * URI. The asset manager is fetched in onCreate, so onCreate must run before any other call.
 */
package com.mivorio.dev337735.app660536;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    /**
     * Uses the application's static resources, which are set while the application is being
     * created.
     */
    private static String fileErrorMessage(Uri uri) {
        return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();

        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (path != null) {
            try {
                // openFd works only for assets stored uncompressed; for a compressed asset it
                // raises an IOException, which becomes a FileNotFoundException here.
                return assetManager.openFd(path);
            } catch (IOException e) {
                throw new FileNotFoundException(fileErrorMessage(uri));
            }
        }

        throw new FileNotFoundException(fileErrorMessage(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same lookup as openAssetFile; the MIME filter and options are ignored.
        String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException e) {
                throw new FileNotFoundException(fileErrorMessage(uri));
            }
        }

        throw new FileNotFoundException(fileErrorMessage(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        // Size stays 0 when the asset cannot be opened or is empty, and then the size column is
        // left out.
        long size = 0;
        if (path != null) {
            try {
                final AssetFileDescriptor fd = assetManager.openFd(path);
                if (fd != null) {
                    size = fd.getLength();

                    // The descriptor is needed only for its length, so it is closed right away.
                    fd.close();
                }
            } catch (IOException e) {
                // Nothing to do here
            }
        }

        String[] columns = size == 0
                ? new String[] {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA}
                : new String[] {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (size == 0) {
            // Display name and data both take the last path segment, so img/a.jpg yields a.jpg.
            cursor.addRow(new Object[] {uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[] {uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
