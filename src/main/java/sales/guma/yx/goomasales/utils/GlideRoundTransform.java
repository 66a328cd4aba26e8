/*
 * A Glide transformation. It optionally center-crops the picture, then paints it through a shader
 * onto a fresh pooled bitmap as a rounded rectangle. Square patches are then painted over the
 * corners that were not chosen. equals, hashCode and the disk cache key all use radius, cornerType
 * and mode, so differently configured instances are cached apart.
 */
package sales.guma.yx.goomasales.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the chosen corners of a picture. radius is in dp; cornerType adds up the corners:
 * 1 top left, 2 top right, 4 bottom left, 8 bottom right (15 all, 3 the top ones). With mode
 * CENTER_CROP the picture is first cropped to fill the target.
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * The corner flags are bits and can be ORed: CORNER_TOP_LEFT | CORNER_BOTTOM_LEFT = 5 rounds
     * only the left side.
     */
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;
    /**
     * Only this mode value crops; any other uses the source as given. It shares the value 2 with
     * CORNER_TOP_RIGHT, but it is compared with mode, never with cornerType.
     */
    public static final int CENTER_CROP = 2;

    /**
     * Prefix of the hash and the cache key, so instances with equal settings produce equal keys.
     */
    private static final String ID = "sales.guma.yx.goomasales.utils.GlideRoundTransform";
    private final int radius;
    private final int cornerType;
    private final int mode;

    public GlideRoundTransform(int radius, int cornerType, int mode) {
        this.radius = radius;
        this.cornerType = cornerType;
        this.mode = mode;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = mode == CENTER_CROP ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        int w = source.getWidth();
        int h = source.getHeight();
        // The result takes the size of the source, which was cropped or not. Without cropping it
        // need not be outWidth×outHeight.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // The rounded-off corners must stay transparent, which needs an alpha channel in the
        // pooled bitmap.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        // Converts radius from dp using the system display density: 5 at density 3 gives 15 px.
        float r = radius * Resources.getSystem().getDisplayMetrics().density;
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        // Square off the corners that stay sharp.
        if ((cornerType & CORNER_TOP_LEFT) == 0) canvas.drawRect(0, 0, r, r, paint);
        if ((cornerType & CORNER_TOP_RIGHT) == 0) canvas.drawRect(w - r, 0, w, r, paint);
        if ((cornerType & CORNER_BOTTOM_LEFT) == 0) canvas.drawRect(0, h - r, r, h, paint);
        if ((cornerType & CORNER_BOTTOM_RIGHT) == 0) canvas.drawRect(w - r, h - r, w, h, paint);
        // Detaches the canvas from the result before returning it.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        return radius == other.radius && cornerType == other.cornerType && mode == other.mode;
    }

    @Override
    public int hashCode() {
        // Mixes the settings into the ID's hash: radius 5, corners 15 and mode 2 add 5000 + 150 +
        // 2 = 5152.
        return ID.hashCode() + radius * 1000 + cornerType * 10 + mode;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Uses the same three settings that equals compares, written as ID followed by "5_15_2" in
        // UTF-8, so different configurations never share a disk-cached result.
        messageDigest.update((ID + radius + "_" + cornerType + "_" + mode).getBytes(Charset.forName("UTF-8")));
    }
}
