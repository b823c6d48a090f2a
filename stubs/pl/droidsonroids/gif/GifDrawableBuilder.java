// Stand-in for android-gif-drawable's GifDrawableBuilder (pl.droidsonroids.gif): builds a GifDrawable from a URI.
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;

public class GifDrawableBuilder {
    private InputSource source;

    public GifDrawableBuilder from(ContentResolver resolver, Uri uri) {
        source = new InputSource.UriSource(resolver, uri);
        return this;
    }

    public GifDrawable build() throws IOException {
        return new GifDrawable(new GifDecoder(source));
    }
}
