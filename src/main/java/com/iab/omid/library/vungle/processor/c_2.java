/*
 * Collects the distinct root views of the registered ad sessions and feeds each to a callback. a()
 * takes the sessions from the session manager, keeps each session view that h.g accepts, records
 * its root once, and inserts it in order of h.d. The five-argument a iterates that list, passing
 * the stored delegate along. a(View) ignores its argument and returns four zeros merged with
 * e_2.a().
 */
package com.iab.omid.library.vungle.processor;

import android.view.View;

import com.iab.omid.library.vungle.utils.e_2;
import com.iab.omid.library.vungle.utils.h;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

public class c_2 implements a_2 {

    /**
     * Handed to the callback for each root; not invoked here.
     */
    private final a_2 a;

    public c_2(a_2 delegate) {
        this.a = delegate;
    }

    public ArrayList<View> a() {
        ArrayList<View> rootViews = new ArrayList<>();
        com.iab.omid.library.vungle.internal.c_2 sessionManager = com.iab.omid.library.vungle.internal.c_2.c();
        // Without a manager nothing is collected, so no callbacks follow.
        if (sessionManager == null) {
            return rootViews;
        }

        Collection<com.iab.omid.library.vungle.adsession.a_2> adSessions = sessionManager.a();
        // IdentityHashMap compares roots by reference, so one root object is listed once.
        IdentityHashMap<View, View> addedRoots = new IdentityHashMap<>(adSessions.size() * 2 + 3);

        for (com.iab.omid.library.vungle.adsession.a_2 session : adSessions) {
            View adView = session.e();
            if (adView == null || !h.g(adView)) {
                continue;
            }

            View rootView = adView.getRootView();
            // Several sessions in one window share a root and produce one entry.
            if (rootView == null || addedRoots.containsKey(rootView)) {
                continue;
            }

            addedRoots.put(rootView, rootView);
            float rootViewZIndex = h.d(rootView);
            int index = rootViews.size();

            // keep the list ordered by ascending z value
            while (index > 0 && h.d(rootViews.get(index - 1)) > rootViewZIndex) {
                index--;
            }

            // Ties stop the backward scan, so equal values keep session order; e.g. values [1,3]
            // with a new 2 give index 1 and the list [1,2,3].
            rootViews.add(index, rootView);
        }

        return rootViews;
    }

    @Override
    public JSONObject a(View rootView) {
        JSONObject rootViewInfo = com.iab.omid.library.vungle.utils.c_2.a(0, 0, 0, 0);
        com.iab.omid.library.vungle.utils.c_2.a(rootViewInfo, e_2.a());
        return rootViewInfo;
    }

    @Override
    public void a(View pageView, JSONObject rootViewInfo, a_2.a_3 callback, boolean isWebView, boolean isCollectingCss) {
        for (View rootView : a()) {
            callback.a(rootView, a, rootViewInfo, isCollectingCss);
        }
    }
}
