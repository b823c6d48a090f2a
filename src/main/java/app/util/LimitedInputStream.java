/*
 * Input stream wrapper that, after mark, lets at most the mark's readlimit bytes through until
 * reset. limit holds the remaining allowance, and Integer.MIN_VALUE means no cap. Reads and skips
 * clamp their request with availableBytes, then subtract what was consumed with updateLimit.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    public int limit;

    public LimitedInputStream(RecyclableInputStream inputStream) {
        super(inputStream);
        limit = Integer.MIN_VALUE;
    }

    /**
     * Returns -1 once the allowance is spent, and otherwise the request capped at limit. For
     * example, with limit 6 a request for 8 yields 6.
     */
    public final long availableBytes(long read) {
        if (limit == 0) {
            return -1;
        }
        if (limit == Integer.MIN_VALUE || read <= (long) limit) {
            return read;
        }
        return (long) limit;
    }

    public final int available() throws IOException {
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(limit, super.available());
    }

    public final void updateLimit(long read) {
        // A result of -1 from the stream means end of data, so nothing is subtracted.
        if (limit != Integer.MIN_VALUE && read != -1) {
            limit -= read;
        }
    }

    public final synchronized void mark(int readlimit) {
        super.mark(readlimit);
        limit = readlimit;
    }

    public final int read() throws IOException {
        if (availableBytes(1) == -1) {
            return -1;
        }
        int result = super.read();
        updateLimit(1);
        return result;
    }

    public final synchronized void reset() throws IOException {
        super.reset();
        limit = Integer.MIN_VALUE;
    }

    public final long skip(long byteCount) throws IOException {
        byteCount = availableBytes(byteCount);
        if (byteCount == -1) {
            return 0;
        }
        byteCount = super.skip(byteCount);
        updateLimit(byteCount);
        return byteCount;
    }

    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // A spent allowance reports end of stream here, whereas skip reports zero bytes skipped.
        byteCount = (int) availableBytes(byteCount);
        if (byteCount == -1) {
            return -1;
        }
        int result = super.read(buffer, byteOffset, byteCount);
        updateLimit((long) result);
        return result;
    }
}
