/*
 * Handles a media player error by code. Code 0 logs the what and extra values, unchecks the
 * VideoPreviewPlayer's check box and shows a toast. Any other code returns whatever l9.a returns.
 */
package app.editor;

import android.media.MediaPlayer;

import com.inmobi.media.l9;

import app.gallery.DialogUtils;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final int code;
    public final Object target;

    public PlayerErrorListener(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Object target = this.target;
        switch(this.code) {
            case 0: {
                DialogUtils.logDebug("SimplePlayer", "OnError what:" + what + " extra:" + extra);
                ((VideoPreviewPlayer)target).checkBox.setChecked(false);
                DialogUtils.showResourceToast();
                // Returning true marks the error handled, so MediaPlayer does not go on to call
                // its completion listener.
                return true;
            }
            default: {
                return l9.a(((l9)target), mp, what, extra);
            }
        }
    }
}
