package app.pages

/**
 * Something that follows its activity's start and stop (LifecycleCallbackObserver's third kind).
 */
interface ActivityPageManager {
    /**
     * True between the activity's start and its stop.
     */
    var isStarted: Boolean
}
