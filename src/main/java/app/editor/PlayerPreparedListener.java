/*
 * Marks the VideoPreviewPlayer as started once its media player reports it is prepared, logging
 * the event first.
 */
package app.editor;

import android.media.MediaPlayer;

import app.gallery.DialogUtils;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPreviewPlayer player;

    public PlayerPreparedListener(VideoPreviewPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        DialogUtils.logDebug("SimplePlayer", "OnPrepared");
        this.player.started = true;
    }
}
