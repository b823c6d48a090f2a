/*
 * Builds the intent for the system photo picker from a MIME type and an optional item limit, and
 * returns the result code paired with the picked URIs.
 */
package app.gallery

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class PickImagesContract(val maxItems: Int) :
    ActivityResultContract<Array<String?>, Pair<Int, ArrayList<Uri>?>>() {
    override fun createIntent(context: Context, input: Array<String?>): Intent {
        val intent = Intent("android.provider.action.PICK_IMAGES")
            .setType(input[0])
        // A limit of 1 or less adds no extra, so the picker stays in single selection.
        if (maxItems > 1) {
            intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", maxItems)
        }
        return intent
    }

    /**
     * A null intent, as on cancel, gives a null list.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, ArrayList<Uri>?> {
        return Pair(
            Integer.valueOf(resultCode),
            intent?.let { PickerUtils.getUrisFromIntent(it) }
        )
    }
}
