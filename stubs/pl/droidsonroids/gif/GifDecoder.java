// Stand-in for android-gif-drawable's GifDecoder (pl.droidsonroids.gif), whose decoder is JNI code with no
// host build: it decodes through Glide's StandardGifDecoder.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Wraps Glide's StandardGifDecoder. The constructor reads every byte from the source and throws
 * IOException unless the header parses cleanly with at least one frame. seekToFrame replays
 * decoding from the first frame whenever the target is not ahead, then copies the decoded frame
 * onto the caller's bitmap.
 */
public class GifDecoder {
    private final StandardGifDecoder decoder;

    public GifDecoder(InputSource source) throws IOException {
        byte[] data = source.read();
        GifHeader header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getStatus() != com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK || header.getNumFrames() <= 0) {
            throw new IOException("not a GIF, status " + header.getStatus());
        }
        decoder = new StandardGifDecoder(new Bitmaps(), header, ByteBuffer.wrap(data));
    }

    public int getNumberOfFrames() {
        return decoder.getFrameCount();
    }

    public int getWidth() {
        return decoder.getWidth();
    }

    public int getHeight() {
        return decoder.getHeight();
    }

    public int getFrameDuration(int index) {
        return decoder.getDelay(index);
    }

    /** Draws frame index into buffer, a bitmap of the GIF's size. */
    public synchronized void seekToFrame(int index, Bitmap buffer) {
        // Frames build on the ones before them, so a seek backwards starts again from the first.
        if (index <= decoder.getCurrentFrameIndex()) {
            decoder.resetFrameIndex();
        }
        Bitmap frame = null;
        while (decoder.getCurrentFrameIndex() < index || frame == null) {
            decoder.advance();
            frame = decoder.getNextFrame();
            if (frame == null) {
                throw new IllegalStateException("GIF frame " + decoder.getCurrentFrameIndex() + " not decoded");
            }
        }
        buffer.eraseColor(Color.TRANSPARENT);
        new Canvas(buffer).drawBitmap(frame, 0f, 0f, null);
    }

    /** Frees the decoder's buffers; it decodes nothing afterwards. */
    public void recycle() {
        decoder.clear();
    }

    private static final class Bitmaps implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
