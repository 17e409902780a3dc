package x2

import java.util.concurrent.locks.LockSupport

internal class d_2<T>(parentContext: kotlin.coroutines.CoroutineContext, val thread: Thread, val i: p0_2?) : a_2<T>(parentContext, true) {

    override fun k(state: Any?) {
        val thread = this.thread
        // Only another thread needs to unpark it; the waiting thread is running here.
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread)
        }
    }
}
