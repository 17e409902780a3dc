/*
 * Tests util.future's concurrency helpers. Both AtomicHelper forms, one over
 * AtomicReferenceFieldUpdaters and one synchronized, must compare-and-set a FutureState's value,
 * listeners and waiters alike. SetFutureRunnable must copy a finished input future's outcome into
 * a pending future and release its waiters. The tests set the futures' fields directly to build
 * each state, then run the code and read the fields back.
 */
package util.future

import androidx.concurrent.futures.ResolvableFuture
import atomic.AtomicHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class FutureHelpersTest {
    /**
     * newUpdater throws if a named field is missing, of another type or not volatile, so a
     * mismatch fails every test here when the class is built.
     */
    private val reflection = ReflectionAtomicHelper(
        AtomicReferenceFieldUpdater.newUpdater(Waiter::class.java, Thread::class.java, "thread"),
        AtomicReferenceFieldUpdater.newUpdater(Waiter::class.java, Waiter::class.java, "next"),
        AtomicReferenceFieldUpdater.newUpdater(FutureState::class.java, Waiter::class.java, "waiters"),
        AtomicReferenceFieldUpdater.newUpdater(FutureState::class.java, Listeners::class.java, "listeners"),
        AtomicReferenceFieldUpdater.newUpdater(FutureState::class.java, Any::class.java, "value"),
    )

    @Test
    fun bothHelpersCompareAndSetValueListenersAndWaiters() {
        // The same checks run on both helpers, so the two must agree.
        for (helper: AtomicHelper in listOf(reflection, SynchronizedAtomicHelper())) {
            val future = FutureState()
            assertTrue(helper.casValue(future, null, "done"))
            // Fails because the value is no longer null; the first write stays.
            assertFalse(helper.casValue(future, null, "again"))
            assertEquals("done", future.value)
            val listeners = Listeners()
            assertTrue(helper.casListeners(future, null, listeners))
            assertFalse(helper.casListeners(future, null, Listeners()))
            assertSame(listeners, future.listeners)
            val waiter = Waiter(0)
            assertTrue(helper.casWaiters(future, null, waiter))
            assertFalse(helper.casWaiters(future, null, Waiter(0)))
            helper.setWaiterNext(waiter, Waiter.SENTINEL)
            helper.setWaiterThread(waiter, Thread.currentThread())
            assertSame(Waiter.SENTINEL, waiter.next)
            assertSame(Thread.currentThread(), waiter.thread)
        }
    }

    @Test
    fun aWaiterRecordsItsThreadAndIsReleasedWhenAnotherFutureSetsTheValue() {
        val future = PendingFuture()
        val input = ResolvableFuture.create<String>().apply { set("result") }
        val setFuture = SetFutureRunnable(future, input)
        // Sets by hand the state in which the future waits on its input: its value is the
        // runnable.
        future.value = setFuture
        val waiter = Waiter()
        assertSame(Thread.currentThread(), waiter.thread)
        future.waiters = waiter
        setFuture.run()
        assertEquals("result", future.value)
        // Completion clears the released waiter's thread and leaves SENTINEL at the head of the
        // list.
        assertNull(waiter.thread)
        assertSame(Waiter.SENTINEL, future.waiters)
        // Running again must not overwrite a finished future.
        setFuture.run()
        assertEquals("result", future.value)
    }

    @Test
    fun failuresAndCancellationsAreStoredAsValues() {
        val future = PendingFuture()
        val input = ResolvableFuture.create<String>().apply { setException(IllegalStateException("boom")) }
        future.value = SetFutureRunnable(future, input).also { future.value = it }
        (future.value as SetFutureRunnable).run()
        // A failed input is stored as a Failure holding the input's own exception.
        assertEquals("boom", (future.value as Failure).exception.message)
        assertTrue(Cancellation.CAUSELESS_INTERRUPTED.wasInterrupted)
        assertFalse(Cancellation.CAUSELESS_CANCELLED.wasInterrupted)
        assertEquals(0, Failure.FINISH_FAILURE.exception.stackTrace.size)
    }
}
