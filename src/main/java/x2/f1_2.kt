package x2

import kotlinx.coroutines.internal.LockFreeLinkedListNode

class f1_2(
    val b: b1_2,
    val d: h1_2,
    val e: t0_2
) : c3.b_2() {

    var c: j1_2? = null

    // adds the node only while the job is still in the expected state
    override fun c(affected: Any?): c3.u? {
        val node = affected as LockFreeLinkedListNode
        // Null lets the add go ahead; a changed state yields the failure marker.
        if (d.z() === e) return null
        return c3.a_2.e
    }

    override fun b(affected: Any?, failure: Any?) {
        val node = affected as LockFreeLinkedListNode
        val success = failure == null
        // On failure the saved next c is put back; a null c writes nothing.
        val update = if (success) b else c
        if (update != null) {
            // on success link the new node, otherwise put the old next back
            if (LockFreeLinkedListNode.e.compareAndSet(node, this, update)) {
                if (success) {
                    // c must be set before a successful add, or the !! throws.
                    b.d(c!!)
                }
            }
        }
    }
}
