/*
 * Fills in a video's width, height, rotation and duration from its media metadata inside a
 * coroutine, then returns the MediaEntity. The entity comes from TempFilesViewModel, and its fast
 * Uri is opened with MediaMetadataRetriever under the app context. Each value is parsed with a
 * zero fallback, and a decoded frame supplies both sides when width or height is not positive.
 * Read failures are swallowed so the entity is still returned, and the retriever is released on
 * every path.
 */
package app.editor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.common.AppGlobals;
import app.gallery.DialogUtils;
import app.picker.ui.MediaEntity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class VideoMetadataLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TempFilesViewModel model;

    public VideoMetadataLoader(TempFilesViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.model = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VideoMetadataLoader(this.model, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs on a new instance resumed with Unit, so no state carries over between
        // invocations.
        return ((VideoMetadataLoader)this.create(scope, ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // release() may throw a checked IOException, which is passed on unchanged
        try {
            MediaEntity media;
            // Rethrows the failure if the coroutine was resumed with one, before any metadata is
            // read.
            ResultKt.throwOnFailure(result);
            TempFilesViewModel viewModel = this.model;
            media = viewModel.getData();
            MediaEntity data = media;
            viewModel.getClass();
            Uri mediaUri = media.getFastUri();
            MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
            try {
                mediaMetadata.setDataSource(AppGlobals.getAppContext(), mediaUri);
                String widthStr = mediaMetadata.extractMetadata(18);
                // A missing key or non-numeric text gives 0: "1920" becomes 1920, while null or
                // "abc" become 0. Height, rotation and duration are parsed the same way.
                Integer widthValue = widthStr == null ? null : StringsKt.toIntOrNull(widthStr);
                int width = widthValue == null ? 0 : ((int)widthValue);
                String heightStr = mediaMetadata.extractMetadata(19);
                Integer heightValue = heightStr == null ? null : StringsKt.toIntOrNull(heightStr);

                int height = heightValue == null ? 0 : ((int)heightValue);
                String rotationStr = mediaMetadata.extractMetadata(24);
                Integer rotationValue = rotationStr == null ? null : StringsKt.toIntOrNull(rotationStr);

                int rotation = rotationValue == null ? 0 : ((int)rotationValue);
                String durationStr = mediaMetadata.extractMetadata(9);
                Long longValue = durationStr == null ? null : StringsKt.toLongOrNull(durationStr);

                long duration = longValue == null ? 0L : ((long)longValue);
                StringBuilder message = new StringBuilder("width=");
                message.append(width);
                message.append(" height=");
                message.append(height);
                message.append(" rotation=");
                message.append(rotation);
                DialogUtils.logDebug("VideoEditorVM", message.toString());
                // fall back to a decoded frame when the size metadata is missing
                if(width <= 0 || height <= 0) {
                    // Both sides come from the frame even if one was read. Width 0 and height 1080
                    // with a 1280 by 720 frame end as 1280 and 720; with no frame both stay as
                    // read.
                    Bitmap frame = mediaMetadata.getFrameAtTime();
                    if(frame != null) {
                        width = frame.getWidth();
                        height = frame.getHeight();
                    }
                }

                // The setters run only after every read succeeds, so an earlier exception leaves
                // the entity's fields unchanged.
                data.setWidth(width);
                data.setHeight(height);
                data.setRotation(rotation);
                data.setDuration(duration);
            }
            catch(Exception unusedEx) {
            }
            finally {
                // Runs whether reading succeeded or not, freeing the retriever's native resources.
                mediaMetadata.release();
            }
            // The same entity is returned even when its metadata could not be read.
            return media;
        }
        catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Erasure makes the cast unchecked, so the original throwable leaves without wrapping; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
