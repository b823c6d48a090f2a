// Stand-in for android-gif-drawable's InputSource (pl.droidsonroids.gif), whose decoder is JNI code with no
// host build: a source of GIF bytes for GifDecoder and GifDrawable.
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public abstract class InputSource {
    abstract byte[] read() throws IOException;

    public static class UriSource extends InputSource {
        private final ContentResolver resolver;
        private final Uri uri;

        public UriSource(ContentResolver resolver, Uri uri) {
            this.resolver = resolver;
            this.uri = uri;
        }

        @Override
        byte[] read() throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                return in.readAllBytes();
            }
        }
    }
}
