/*
 * On playback completion, code 0 unchecks the VideoPreviewPlayer's check box; any other code
 * passes the player to l9.a with target cast to l9.
 */
package app.editor;

import android.media.MediaPlayer;

import com.inmobi.media.l9;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Chooses the branch in onCompletion; target must match it or the cast throws.
     */
    public final int code;
    public final Object target;

    public PlayerCompletionListener(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch(this.code) {
            case 0: {
                ((VideoPreviewPlayer)this.target).checkBox.setChecked(false);
                return;
            }
            default: {
                l9.a(((l9)this.target), mp);
            }
        }
    }
}
