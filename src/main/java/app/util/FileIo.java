/*
 * Static helpers that load a whole file into a read-only memory map or write a byte buffer out to
 * a file. Each opens a RandomAccessFile and its channel, then closes both in finally blocks that
 * swallow close errors.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FileIo {
    public static final AtomicReference pendingRef = new AtomicReference();

    public static MappedByteBuffer mapFile(File file) throws IOException {
        long len = file.length();
        // A MappedByteBuffer is indexed by int, so a file longer than Integer.MAX_VALUE bytes
        // cannot be mapped, and an empty file is rejected as well.
        if (len > Integer.MAX_VALUE) {
            throw new IOException("File too large to map into memory");
        }
        if (len == 0) {
            throw new IOException("File unsuitable for memory mapping");
        }
        MappedByteBuffer map = null;
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            // load asks the OS to page the whole file in now, and the mapping stays valid after
            // the channel and file are closed below.
            map = channel.map(FileChannel.MapMode.READ_ONLY, 0, len).load();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
        return map;
    }

    public static void writeBuffer(ByteBuffer buffer, File file) throws IOException {
        ((Buffer) buffer).position(0);
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            channel = raf.getChannel();
            channel.write(buffer);
            // Forces the written content to storage without also forcing file metadata.
            channel.force(false);
            channel.close();
            raf.close();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
