// Stand-ins for kotlinx.coroutines.sync internals (MutexImpl, its lock request, SemaphoreSegment), with the
// members app/sync calls.
package app.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.Mutex

/**
 * A mutex whose owner field CancelHandler can clear: [unlock] unlocks it for the given owner (null for an
 * anonymous lock), and [ownerUpdater] updates [owner].
 */
class MutexImpl {
    val mutex = Mutex()

    /**
     * Apart from the wrapped mutex, so unlock never reads it, unlike MutexImpl, whose unlock
     * checks its owner.
     */
    @Volatile
    @JvmField
    var owner: Any? = null

    fun unlock(lockOwner: Any?) = mutex.unlock(lockOwner)

    companion object {
        @JvmField
        val ownerUpdater: AtomicReferenceFieldUpdater<MutexImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(MutexImpl::class.java, Any::class.java, "owner")
    }
}

/** A waiter's request for the lock, which CancelHandler releases when it is cancelled after the grant. */
class LockRequest

/** One segment of a semaphore's waiter queue: [id] counts from the first, [prev] links back. */
class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, val pointers: Int)
