package com.iab.omid.library.vungle.utils;

import android.webkit.WebView;

import java.util.Set;

import webmessage.MessageListener;
import webmessage.WebMessageBridge;

public class i_2 {

    /**
     * Removal uses the same WebView and script string as the matching add.
     */
    public void a(WebView webView, String creationScriptContent) {
        WebMessageBridge.removeListener(webView, creationScriptContent);
    }

    public void a(WebView webView, String script, Set<String> resultTags, MessageListener callback) {
        WebMessageBridge.addListener(webView, script, resultTags, callback);
    }
}
