/*
 * Wraps WebMessageBridge: the four-argument a adds a MessageListener for a script and its result
 * tags on a WebView, and the two-argument a calls removeListener with a WebView and script.
 */
package com.iab.omid.library.inmobi.utils;

import android.webkit.WebView;

import java.util.Set;

import webmessage.MessageListener;
import webmessage.WebMessageBridge;

public class i_2 {

    public void a(WebView webView, String javascript) {
        WebMessageBridge.removeListener(webView, javascript);
    }

    public void a(WebView webView, String javascript, Set<String> expectedResultsTags, MessageListener callback) {
        WebMessageBridge.addListener(webView, javascript, expectedResultsTags, callback);
    }
}
