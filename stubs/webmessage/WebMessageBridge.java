// Stand-in for androidx.webkit's WebViewCompat web-message-listener calls under the name R8 gave them; compile-only (androidx.webkit is not in the build).
package webmessage;

import android.webkit.WebView;

import java.util.Set;

public final class WebMessageBridge {
    public static void removeListener(WebView webView, String name) {
    }

    /**
     * Registers nothing here; WebViewCompat attaches the listener to the WebView.
     */
    public static void addListener(WebView webView, String name, Set<String> allowedOrigins, MessageListener listener) {
    }
}
