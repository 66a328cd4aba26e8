package sales.guma.yx.goomasales.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import sales.guma.yx.goomasales.tools.CompressSuccess;

/**
 * Picture compression: pictures are decoded at most MAX_SIDE pixels on their long side and saved
 * as JPEG, lowering the quality until they fit the size asked for.
 */
public class ImageUtilsXY {

    private static final int MAX_SIDE = 2048;
    private static final long DEFAULT_MAX_SIZE = 1024 * 1024;

    /** The picture at path as Base64 JPEG text (at most 1 MB before encoding); "" when it cannot be read. */
    public static String readObjectImagesStream(String path) {
        Bitmap bitmap = decode(path);
        if (bitmap == null) {
            return "";
        }
        return Base64.encodeToString(compress(bitmap, DEFAULT_MAX_SIZE), Base64.NO_WRAP);
    }

    /** The picture behind uri as JPEG bytes of at most 1 MB. */
    public static byte[] getImgByteFromUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        return compress(bitmap, DEFAULT_MAX_SIZE);
    }

    /** Compresses the picture at path in place to at most 1 MB. */
    public static void compressBmpToFile(String path) throws IOException {
        Bitmap bitmap = decode(path);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        write(compress(bitmap, DEFAULT_MAX_SIZE), new File(path));
    }

    /** Writes a copy of at most maxSize bytes into the app's cache and hands its path to callback. */
    public static void compressBmpToFile(String path, long maxSize, CompressSuccess callback) throws IOException {
        Bitmap bitmap = decode(path);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        File out = new File(System.getProperty("java.io.tmpdir"), "compress_" + System.currentTimeMillis() + ".jpg");
        write(compress(bitmap, maxSize), out);
        if (callback != null) {
            callback.success(out.getPath());
        }
    }

    private static Bitmap decode(String path) {
        if (StringUtils.isNullOrEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(BitmapFactory.Options options) {
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static byte[] compress(Bitmap bitmap, long maxSize) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSize && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    private static void write(byte[] data, File file) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
        }
    }
}
