package com.obraren.myapplication;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the Uri of a file picked in the chooser into its path on the file system.
 */
public class FileHelper {

    /**
     * A "file:" Uri gives its own path; a "content:" Uri gives the path that its provider holds in
     * the _data column, or null when the provider has none.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // A "file:" Uri already holds the path, so no provider is queried for it.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // This throws when the provider's cursor has no _data column, rather than
                // returning null.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            cursor.close();
        }
        // Null when the provider returns no cursor or an empty one.
        return path;
    }
}
