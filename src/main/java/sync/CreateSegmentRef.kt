package sync

import kotlinx.coroutines.sync.SemaphoreSegment

internal object CreateSegmentRef : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        // Builds the segment linked after prev, with the third argument starting at 0.
        return SemaphoreSegment(id, prev, 0)
    }
}
