/*
 * Reacts to a check change by code. Code 0 treats target as a VideoPreviewPlayer and starts or
 * pauses its media player. Any other code treats target as a GifDrawable2 and sets its reverse
 * flag to the checked state.
 */
package app.editor;

import android.widget.CompoundButton;


import obbemex.GifDrawable2;

public final class PlayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int code;
    public final Object target;

    public PlayCheckListener(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object target = this.target;
        // The target must have the type its code expects, or the cast throws ClassCastException.
        switch(this.code) {
            case 0: {
                VideoPreviewPlayer player = (VideoPreviewPlayer)target;
                if(isChecked) {
                    player.mediaPlayer.start();
                    return;
                }

                player.mediaPlayer.pause();
                return;
            }
            default: {
                ((GifDrawable2)target).setReverse(isChecked);
            }
        }
    }
}
