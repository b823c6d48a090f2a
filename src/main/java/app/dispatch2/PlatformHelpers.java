/*
 * Static wrappers over platform calls: broadcast receiver registration with explicit export flags,
 * MediaPlayer seeks in four modes, notification channel creation and lookup, audio focus, and
 * one-shot vibration.
 */
package app.dispatch2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.VibrationEffect;

import com.bytedance.sdk.openadsdk.oem.IPMiBroadcastReceiver;

public abstract class PlatformHelpers {
    /**
     * RECEIVER_EXPORTED lets broadcasts sent by other apps reach the receiver.
     */
    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Seeks to the sync frame at or after time, which is given in milliseconds.
     */
    public static void seekToNextSync(MediaPlayer mediaPlayer, long time) {
        mediaPlayer.seekTo(time, MediaPlayer.SEEK_NEXT_SYNC);
    }

    public static void seekToClosestSync(MediaPlayer mediaPlayer, long time) {
        mediaPlayer.seekTo(time, MediaPlayer.SEEK_CLOSEST_SYNC);
    }

    /**
     * SEEK_CLOSEST lands on the frame nearest to time, not only on a sync frame as the other three
     * seek modes do.
     */
    public static void seekToClosest(MediaPlayer mediaPlayer, long time) {
        mediaPlayer.seekTo(time, MediaPlayer.SEEK_CLOSEST);
    }

    /**
     * The channel id matches the one getOfflineChannel looks up, so a channel registered from this
     * object is the one found there.
     */
    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /**
     * Returns null when no channel with that id exists.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    /**
     * RECEIVER_NOT_EXPORTED blocks broadcasts sent by other apps.
     */
    public static void registerNonExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerAdReceiver(Context context, IPMiBroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void seekToPreviousSync(MediaPlayer mediaPlayer, long time) {
        mediaPlayer.seekTo(time, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // AUDIOFOCUS_GAIN_TRANSIENT requests focus for a short period only.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static void noOp() {
    }

    /**
     * The parameters arrive as amplitude then duration, but createOneShot takes duration first.
     * Duration must be positive and amplitude must be 1 to 255 or DEFAULT_AMPLITUDE; otherwise it
     * throws IllegalArgumentException.
     */
    public static VibrationEffect createOneShotVibration(int amplitude, long duration) {
        return VibrationEffect.createOneShot(duration, amplitude);
    }

    public static void idle() {
    }
}
