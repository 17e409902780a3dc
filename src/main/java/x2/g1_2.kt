package x2

import kotlinx.coroutines.internal.LockFreeLinkedListNode

// Yields the job of every child node attached to the given job.
internal fun g1_2(job: h1_2): Sequence<h1_2> = sequence {
    val state = job.z()
    // A single child node as state yields just its job.
    if (state is k) {
        yield(state.i)
        return@sequence
    }
    if (state !is t0_2) return@sequence
    val list = state.b() ?: return@sequence
    var node = list.e() as LockFreeLinkedListNode
    // The walk ends back at the list head; other node types are skipped.
    while (!node.equals(list)) {
        if (node is k) {
            yield(node.i)
        }
        node = node.f()
    }
}
