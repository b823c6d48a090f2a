/*
 * Glide transformation that redraws a bitmap as a rounded rectangle with a fixed corner radius,
 * painting through a BitmapShader onto a pooled output bitmap. The disk cache key is a fixed
 * identifier plus the radius. equals and hashCode compare only the radius, so two instances with
 * the same radius share cached results.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends BitmapTransformation {

    public static final byte[] ID_BYTES;
    public final int radius;

    static {
        // The identifier bytes are encoded with Glide's Key.CHARSET, so the key bytes stay the
        // same across runs.
        ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(com.bumptech.glide.load.Key.CHARSET);
    }

    public RoundedCornersTransformation(int radius) {
        com.bumptech.glide.util.Preconditions.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
        this.radius = radius;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // ByteBuffer writes big-endian, so a radius of 16 adds the bytes 00 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int width, int height) {
        Paint paint = new Paint(TransformationUtils.PAINT_FLAGS);
        int roundingRadius = this.radius;
        com.bumptech.glide.util.Preconditions.checkArgument(roundingRadius > 0, "roundingRadius must be greater than 0.");
        // RGBA_F16 exists only from API 26. Below that, or for any other source config, the output
        // is ARGB_8888.
        boolean enableFloatPrecision = Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig());
        Bitmap.Config bitmapConfig = enableFloatPrecision ? Bitmap.Config.RGBA_F16 : Bitmap.Config.ARGB_8888;
        Bitmap.Config c = Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())
                ? Bitmap.Config.RGBA_F16 : Bitmap.Config.ARGB_8888;
        Bitmap recycle;
        // A source already in the target config is used as it is. Otherwise it is copied into a
        // pooled bitmap of that config.
        if (c.equals(bitmap.getConfig())) {
            recycle = bitmap;
        } else {
            recycle = pool.get(bitmap.getWidth(), bitmap.getHeight(), c);
            new Canvas(recycle).drawBitmap(bitmap, 0f, 0f, null);
        }

        // The output matches the source's pixel size, not the requested width and height.
        Bitmap adopted = pool.get(recycle.getWidth(), recycle.getHeight(), bitmapConfig);
        // Alpha is needed because the corners outside the rounded shape are left transparent.
        adopted.setHasAlpha(true);

        Shader.TileMode tm = Shader.TileMode.CLAMP;
        BitmapShader shader = new BitmapShader(recycle, tm, tm);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setShader(shader);

        RectF rect = new RectF(0f, 0f, adopted.getWidth(), adopted.getHeight());

        Lock lock = TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        try {
            Canvas canvas = new Canvas(adopted);
            // Pooled bitmaps can hold old pixels, so the canvas is cleared to transparent first.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawRoundRect(rect, (float) roundingRadius, (float) roundingRadius, p);
            // The bitmap is detached from the canvas before unlocking, and the finally block
            // releases the lock even if drawing throws.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }

        // Only the intermediate copy made above goes back to the pool. The input bitmap is not put
        // there.
        if (!recycle.equals(bitmap)) {
            pool.put(recycle);
        }
        return adopted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation other = (RoundedCornersTransformation) obj;
            if (radius == other.radius) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return com.bumptech.glide.util.Util.hashCode(-569625254,
                com.bumptech.glide.util.Util.hashCode(radius, 17));
    }
}
