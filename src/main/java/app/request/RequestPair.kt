/*
 * Coordinates two Glide requests under one shared lock. first is the main request, and second runs
 * alongside it and may set its image only until first succeeds. Each child's state is tracked as
 * an Int, and only first's success and failure are passed up to the parent coordinator. Both
 * children must be assigned before begin, clear, pause or isAnyResourceSet is called, or the !!
 * checks throw.
 */
package app.request

import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestCoordinator

class RequestPair(
    private val lock: Any,
    private val parent: RequestCoordinator?
) : RequestCoordinator, Request {
    /**
     * The children are volatile so that isEquivalentTo, which reads them without the lock, sees
     * assignments made on other threads.
     */
    @Volatile
    var first: Request? = null
    @Volatile
    var second: Request? = null

    /**
     * True only while begin is running; the finally block resets it.
     */
    var beginning: Boolean = false

    // States: 1 running, 2 paused, 3 cleared, 4 succeeded, 5 failed.
    var firstState: Int = 3
    var secondState: Int = 3

    override fun isAnyResourceSet(): Boolean {
        synchronized(lock) {
            return second!!.isAnyResourceSet() || first!!.isAnyResourceSet()
        }
    }

    override fun getRoot(): RequestCoordinator {
        synchronized(lock) {
            // Walks up to the topmost coordinator; a pair with no parent is its own root.
            return parent?.getRoot() ?: this
        }
    }

    override fun canNotifyStatusChanged(
        request: Request
    ): Boolean {
        synchronized(lock) {
            // Only first may report status changes, and only when the parent agrees and nothing is set
            // yet.
            return (parent == null || parent.canNotifyStatusChanged(
                this
            ))
                    && (request == first)
                    && !isAnyResourceSet()
        }
    }

    override fun clear() {
        synchronized(lock) {
            beginning = false

            firstState = 3
            secondState = 3

            second!!.clear()
            first!!.clear()
        }
    }

    override fun canNotifyCleared(
        request: Request
    ): Boolean {
        synchronized(lock) {
            // Clearing is reported only for first, and not while first is paused (state 2).
            return (parent == null || parent.canNotifyCleared(
                this
            ))
                    && (request == first)
                    && (firstState != 2)
        }
    }

    override fun canSetImage(
        request: Request
    ): Boolean {
        synchronized(lock) {
            // Second may set its image only until first has succeeded (state 4), so it
            // cannot override first's result.
            return (parent == null || parent.canSetImage(
                this
            ))
                    && ((request == first) || (firstState != 4))
        }
    }

    override fun onRequestSuccess(
        request: Request
    ) {
        synchronized(lock) {
            if (request == second) {
                secondState = 4
                return
            }
            // Any request other than second is treated as first.
            firstState = 4

            // The parent is notified with the pair itself, not the child.
            parent?.onRequestSuccess(this)

            // Once first succeeds, second is cleared unless its state is settled (succeeded or failed).
            if (!(4..5).contains(
                    secondState
                )
            ) {
                // Clearing second here stops its image from replacing first's result.
                second!!.clear()
            }
        }
    }

    /**
     * isCleared, isRunning and isComplete all reflect first's state only.
     */
    override fun isCleared(): Boolean {
        synchronized(lock) {
            return firstState == 3
        }
    }

    /**
     * The children are compared pairwise without the lock. Two pairs match when each child is null
     * on both sides or the children are equivalent.
     */
    override fun isEquivalentTo(
        request: Request?
    ): Boolean {
        if (request is RequestPair) {
            val other =
                request
            return (if (first == null) other.first == null else first!!.isEquivalentTo(other.first))
                    && (if (second == null) other.second == null else second!!.isEquivalentTo(other.second))
        }
        return false
    }

    override fun begin() {
        synchronized(lock) {
            this.beginning = true


            try {
                // Example: with firstState 4 and secondState 3, second is skipped. first still
                // restarts, because its state is not 1.
                if ((firstState != 4) && (secondState != 1)) {
                    secondState = 1
                    second!!.begin()
                }

                // beginning is checked again because second.begin() may call clear() on this pair
                // re-entrantly on the same thread. clear() resets beginning to false, and first is
                // then left unstarted.
                if (beginning && (firstState != 1)) {
                    firstState = 1
                    first!!.begin()
                }
            } finally {
                beginning = false
            }
        }
    }

    override fun isRunning(): Boolean {
        synchronized(lock) {
            return firstState == 1
        }
    }

    override fun isComplete(): Boolean {
        synchronized(lock) {
            return firstState == 4
        }
    }

    override fun onRequestFailed(
        request: Request
    ) {
        synchronized(lock) {
            // A failure of first goes to the parent, while a failure of second is only recorded.
            if (request == first) {
                firstState = 5
                parent?.onRequestFailed(this)
                return
            }

            secondState = 5
        }
    }

    override fun pause() {
        synchronized(lock) {
            // Each child is paused only when its current state is not settled (succeeded or failed).
            if (!(4..5).contains(
                    secondState
                )
            ) {
                secondState = 2
                second!!.pause()
            }
            if (!(4..5).contains(
                    firstState
                )
            ) {
                firstState = 2
                first!!.pause()
            }
        }
    }
}
