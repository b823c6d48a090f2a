/*
 * Supplies a function object that builds a kotlinx.coroutines SemaphoreSegment from an id and the
 * previous segment. The file-level suppressions allow use of that library-internal class.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package sync

import kotlinx.coroutines.sync.SemaphoreSegment

internal object CreateSegmentRef : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
