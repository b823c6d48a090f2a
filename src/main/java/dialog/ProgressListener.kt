package dialog

/**
 * A progress dialog that updateProcess reaches while it is registered.
 */
interface ProgressListener
