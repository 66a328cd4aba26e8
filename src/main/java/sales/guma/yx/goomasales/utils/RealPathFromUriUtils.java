/*
 * Resolves a Uri in a fixed order. A file Uri returns its path directly. Document Uris from the
 * external storage, media and downloads providers, and plain content Uris, are looked up for a
 * filesystem path. A path found that way is used only when it is readable. Otherwise the content
 * is streamed into the cache and the copy's path is returned.
 */
package sales.guma.yx.goomasales.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file path behind a picked Uri. When the provider gives no path, the content is copied into
 * the app's cache and that copy's path is returned; null when nothing can be read.
 */
public class RealPathFromUriUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File Uris skip both the readability check and the cache copy.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A document id looks like "primary:DCIM/a.jpg" or "image:42"; split[0] names the
            // volume or type and split[1] the rest.
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            // Only the primary volume is mapped to a path; other volumes leave path null and end
            // up copied.
            if ("com.android.externalstorage.documents".equals(authority) && split.length > 1
                    && "primary".equalsIgnoreCase(split[0])) {
                path = Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                // Picks the media table by the id's type; any type other than video or audio is
                // looked up among images.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                path = getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            } else if ("com.android.providers.downloads.documents".equals(authority) && docId.matches("\\d+")) {
                path = getDataColumn(context, ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getDataColumn(context, uri, null, null);
        }
        // A provider may return a path the app cannot read. Such paths, like null ones, fall back
        // to the copy.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The cursor is closed on every path. A query error or a missing DATA column is logged and
        // gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        // The extension comes from the MIME subtype: image/jpeg gives ".jpeg", and an unknown type
        // gives none.
        String ext = type == null || !type.contains("/") ? "" : "." + type.substring(type.indexOf('/') + 1);
        // Naming copies by timestamp gives each pick its own file; nothing here deletes them.
        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ext);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream can return null, and the result is then null.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
