/*
 * Holds the Firebase app id, whose reads go through SharedPrefDelegate, and the lazily built
 * character class that Analytics uses to split event names.
 */
package analytics

import app.gallery.SharedPrefDelegate
import java.util.regex.Pattern

object FirebaseConfig {

    val firebaseAppId: String by SharedPrefDelegate("")

    private val pattern: Pattern by lazy {
        Pattern.compile("[._:#\\s@$]")
    }

    // Characters replaced by "_" in event names
    val separatorRegex: Regex by lazy {
        Regex("[._:#\\s@$]")
    }
}
