package app.editor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.common.AppGlobals;
import app.gallery.DialogUtils;
import app.picker.ui.MediaEntity;

/**
 * Reads width, height, rotation and duration into the view model's MediaEntity and returns that
 * same entity.
 */
public final class VideoMetadataLoader extends N3.i_2 implements U3.p_2 {
    public final TempFilesViewModel model;

    public VideoMetadataLoader(TempFilesViewModel viewModel, L3.d_2 completion) {
        super(2, completion);
        this.model = viewModel;
    }

    @Override
    public final L3.d_2 create(Object value, L3.d_2 completion) {
        return new VideoMetadataLoader(this.model, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Every call gets a fresh instance from create, so runs share no state.
        return ((VideoMetadataLoader)this.create(((f4.t_2)scope), ((L3.d_2)completion))).invokeSuspend(H3.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // release() may throw a checked IOException, which is passed on unchanged
        try {
            MediaEntity media;
            R0.f_2.q(result);
            TempFilesViewModel viewModel = this.model;
            media = viewModel.data;
            MediaEntity data = media;
            viewModel.getClass();
            Uri mediaUri = media.getFastUri();
            MediaMetadataRetriever mediaMetadata = new MediaMetadataRetriever();
            // If any read throws, the entity keeps its earlier values. All four fields are written
            // together only after every read has succeeded.
            try {
                mediaMetadata.setDataSource(AppGlobals.getAppContext(), mediaUri);
                String widthStr = mediaMetadata.extractMetadata(18);
                Integer widthValue = widthStr == null ? null : d4.l_2.w(widthStr);
                // A missing value becomes 0, and so does rotation or duration.
                int width = widthValue == null ? 0 : ((int)widthValue);
                String heightStr = mediaMetadata.extractMetadata(19);
                Integer heightValue = heightStr == null ? null : d4.l_2.w(heightStr);

                int height = heightValue == null ? 0 : ((int)heightValue);
                String rotationStr = mediaMetadata.extractMetadata(24);
                Integer rotationValue = rotationStr == null ? null : d4.l_2.w(rotationStr);

                int rotation = rotationValue == null ? 0 : ((int)rotationValue);
                String durationStr = mediaMetadata.extractMetadata(9);
                Long longValue = durationStr == null ? null : d4.l_2.x(durationStr);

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
                    Bitmap frame = mediaMetadata.getFrameAtTime();
                    // If no frame decodes either, the size stays at the non-positive values read
                    // above.
                    if(frame != null) {
                        width = frame.getWidth();
                        height = frame.getHeight();
                    }
                }

                data.width = width;
                data.height = height;
                data.rotation = rotation;
                data.duration = duration;
            }
            catch(Exception unusedEx) {
            }
            finally {
                // In finally, so the retriever is freed on success and on a swallowed failure
                // alike.
                mediaMetadata.release();
            }
            // The same entity is returned whether or not its fields were updated.
            return media;
        }
        catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked exception is thrown without
     * being declared. The return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
