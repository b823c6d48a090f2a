// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif), whose decoder is JNI code with no
// host build: an animated Drawable that plays the GIF through GifDecoder, starting as soon as it is made.
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;

import java.io.IOException;

/**
 * Draws the current frame scaled to its bounds. While running with more than one frame, it
 * schedules itself for that frame's delay. Each run advances the index modulo the frame count, so
 * playback never stops on its own, unlike the library's GifDrawable, which honours the GIF's loop
 * count.
 */
public class GifDrawable extends Drawable implements Animatable, Runnable {
    private final GifDecoder decoder;
    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int index;
    private boolean running = true;
    private boolean scheduled;

    public GifDrawable(ContentResolver resolver, Uri uri) throws IOException {
        this(new GifDecoder(new InputSource.UriSource(resolver, uri)));
    }

    GifDrawable(GifDecoder decoder) {
        this.decoder = decoder;
        frame = Bitmap.createBitmap(decoder.getWidth(), decoder.getHeight(), Bitmap.Config.ARGB_8888);
        decoder.seekToFrame(0, frame);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), paint);
        if (running && !scheduled && decoder.getNumberOfFrames() > 1) {
            scheduled = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + decoder.getFrameDuration(index));
        }
    }

    @Override
    public void run() {
        scheduled = false;
        index = (index + 1) % decoder.getNumberOfFrames();
        decoder.seekToFrame(index, frame);
        invalidateSelf();
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        scheduled = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
