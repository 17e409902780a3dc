package x2

import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class b1_2 : LockFreeLinkedListNode(), g0_2, t0_2, (Throwable?) -> Unit {
    lateinit var job: h1_2

    final override fun b(): j1_2? = null

    final override fun dispose() {
        val job = job
        while (true) {
            val state = job.z()
            // When the job state is no longer this node, the node sits in a list and must be
            // unlinked from it.
            if (state !is b1_2) {
                if (state is t0_2 && state.b() != null) {
                    // unlink this node from the list it is in
                    while (true) {
                        val next = e()
                        // A marker as next means this node was already removed.
                        if (next is c3.p_2) return
                        if (next === this) return
                        next as LockFreeLinkedListNode
                        // Reuse the marker cached on next so concurrent removers install the same
                        // one.
                        var removed = LockFreeLinkedListNode.g.get(next) as c3.p_2?
                        if (removed == null) {
                            removed = c3.p_2(next)
                            LockFreeLinkedListNode.g.lazySet(next, removed)
                        }
                        // A failed CAS means next changed, so the loop rereads it.
                        if (LockFreeLinkedListNode.e.compareAndSet(this, next, removed)) {
                            next.c()
                            return
                        }
                    }
                }
                return
            }
            if (state !== this) return
            // This node is the sole state; a failed CAS means the state changed, so reread it.
            if (h1_2.e.compareAndSet(job, state, y_2.j)) return
        }
    }

    open val parent: x0_2
        get() = job

    final override val isActive: Boolean
        get() = true

    final override fun toString(): String =
        javaClass.simpleName + "@" + y_2.j(this) + "[job@" + y_2.j(job) + "]"

    abstract fun i(cause: Throwable?)
}
