/*
 * MediaPlayer video-size listener that forwards the player and the new size to an l9 or a v7,
 * picked by kind.
 */
package app.dispatch2;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.l9;
import com.inmobi.media.v7;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final int kind;
    /**
     * Typed as View, but cast to l9 or v7 when the size changes.
     */
    public final View view;

    public VideoSizeListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // MediaPlayer may report 0 by 0 when there is no video or the size is not yet known; those
        // values pass through unchanged.
        switch (kind) {
            case 0:
                l9.c((l9) view, mediaPlayer, width, height);
                return;
            default:
                v7.a((v7) view, mediaPlayer, width, height);
        }
    }
}
