// Stand-in for BurstLinker (com.bilibili.burstlinker), a native GIF encoder that no registry here serves:
// it hands the encoding on to Glide's AnimatedGifEncoder. As the code calls it: b = init, a = connect, c = release.
package com.bilibili.burstlinker;

import android.graphics.Bitmap;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class BurstLinker {
    private AnimatedGifEncoder encoder;
    private OutputStream out;

    /** Starts a GIF of the given size at path, looping forever. */
    public void b(int width, int height, String path) {
        try {
            out = new BufferedOutputStream(new FileOutputStream(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        encoder = new AnimatedGifEncoder();
        encoder.setRepeat(0);
        encoder.setSize(width, height);
        encoder.start(out);
    }

    /** Adds one frame shown for delay milliseconds. */
    public void a(Bitmap bitmap, int delay) {
        if (encoder == null) {
            throw new IllegalStateException("BurstLinker not initialised");
        }
        encoder.setDelay(delay);
        if (!encoder.addFrame(bitmap)) {
            throw new IllegalStateException("frame not added");
        }
    }

    /** Ends the GIF and closes its file. */
    public void c() {
        if (encoder != null) {
            encoder.finish();
            encoder = null;
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // finish() has flushed what it could
            }
            out = null;
        }
    }
}
