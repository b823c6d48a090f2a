/*
 * Pairs a uri with its running Job and a targets map.
 */
package app.burst

import android.net.Uri
import kotlinx.coroutines.Job

data class RequestJob(val uri: Uri, val job: Job, val targets: LinkedHashMap<*, *>)
