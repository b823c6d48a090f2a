/*
 * Collects decoded GIF frames from a flow and passes each one, in arrival order, to the linker's
 * a() with its delay, then reports progress through the callback. Each frame is scaled first. When
 * threshold is zero or negative and quality is below 100, the frame is also round-tripped through
 * JPEG at that quality. The index is never reset, so reusing an instance continues counting from
 * the earlier run.
 */
package app.burst;

import kotlin.Unit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.io.CloseableKt;

import app.common.AppGlobals;
import profile.ProfileInstallerHelper;

import com.bilibili.burstlinker.BurstLinker;

import obbemex.FunctionBridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BurstProgressCallback implements FlowCollector {
    public final FunctionBridge callback;
    public int index;
    public final BurstLinker linker;
    public final float scale;
    public final long threshold;
    public final int total;
    public final int quality;

    public BurstProgressCallback(int total, float scale, long threshold, int quality, FunctionBridge callback, BurstLinker linker) {
        this.total = total;
        this.scale = scale;
        this.threshold = threshold;
        this.quality = quality;
        this.callback = callback;
        this.linker = linker;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int frameIndex = this.index;
        this.index = frameIndex + 1;
        // Once index has wrapped past Integer.MAX_VALUE it turns negative, and emit throws the
        // exception below instead of reporting a negative progress.
        if (frameIndex >= 0) {
            GifFrame gifFrame = (GifFrame) obj;
            Bitmap frameBitmap = gifFrame.getBitmap();
            int delay = gifFrame.getDelay();
            // Progress uses the index before this frame, so with total 10 the first frame reports
            // 0.0 and the fourth 0.3; the last reports 0.9, never 1.0.
            float progress = frameIndex * 1.0f / this.total;
            Bitmap bitmap = ProfileInstallerHelper.Companion.transformBitmap(frameBitmap, this.scale, 0);
            int quality = this.quality;
            if (this.threshold <= 0L && quality < 100) {
                // Re-encode as JPEG to apply the requested quality
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                Bitmap decoded;
                try {
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        decoded = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    } catch (Exception e2) {
                        if (AppGlobals.isDebuggable()) {
                            throw e2;
                        }
                        // Outside debuggable builds, a failed encode or decode leaves decoded
                        // null, so the scaled bitmap is used unchanged below.
                        decoded = null;
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(byteArrayOutputStream, th);
                    throw th;
                }
                try {
                    byteArrayOutputStream.close();
                } catch (IOException ignored) {
                    // closing a ByteArrayOutputStream has no effect
                }
                if (decoded != null) {
                    bitmap = decoded;
                }
            }
            try {
                // Linker failures are rethrown only in debuggable builds; otherwise the frame is
                // skipped and progress is still reported.
                this.linker.a(bitmap, delay);
            } catch (Exception e6) {
                if (AppGlobals.isDebuggable()) {
                    throw e6;
                }
            }
            this.callback.invoke(new Float(progress), Boolean.FALSE);
            return Unit.INSTANCE;
        }
        throw new ArithmeticException("Index overflow has happened");
    }
}
