/*
 * Behaves exactly like CreateSegmentRef: given an id and the preceding segment, it returns a new
 * SemaphoreSegment with 0 as the third constructor argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package sync

import kotlinx.coroutines.sync.SemaphoreSegment

internal object CreateSegmentRefAlt : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
