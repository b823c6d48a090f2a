package obbemex

suspend fun checkFlag(dialogUtils: DialogUtils): Boolean {
    // No deferred, or a null result, counts as failure.
    return dialogUtils.task.deferred?.await() ?: false
}
