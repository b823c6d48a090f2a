/*
 * InputStream that delegates to a Glide RecyclableBufferedInputStream and records the last
 * IOException from a read or skip before rethrowing it. release clears the delegate and the
 * recorded error, then returns the instance to a shared pool, so the stream must be set again
 * before the next use.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class RecyclableInputStream extends InputStream {
    /**
     * Shared across threads: release adds to it while holding a lock on the deque itself.
     */
    public static final ArrayDeque pool;

    public IOException exception;
    public RecyclableBufferedInputStream stream;

    static {
        // Reading this field makes sure HashUtils is initialized first.
        char[] chars = HashUtils.CHARS;
        pool = new ArrayDeque(0);
    }

    @Override
    public final int available() throws IOException {
        return stream.available();
    }

    @Override
    public final void close() throws IOException {
        stream.close();
    }

    @Override
    public final void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        // Dereferencing stream makes a released instance fail with NullPointerException instead of
        // claiming mark support.
        stream.getClass();
        return true;
    }

    @Override
    public final int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            // Kept so that the failure can still be inspected after the exception has propagated.
            exception = e;
            throw e;
        }
    }

    public final void release() {
        stream = null;
        exception = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        try {
            return stream.skip(n);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return stream.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
