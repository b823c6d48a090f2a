package base

/**
 * An activity that can keep the app-open ad from being shown over it.
 */
interface ExcludableActivity {
    /**
     * When true, the app-open ad is not shown over this activity.
     */
    val isExcluded: Boolean
}
