package app.sync

import app.sync.d_2

class CancelHandler : (Throwable?) -> Unit {
    public final val owner: d_2
    public final val kind: Int

    public constructor(owner: d_2, request: LockRequest, kind: Int) {
        this.owner = owner
        this.kind = kind
    }

    /**
     * The cause is never read; both branches end with owner.e(null), and only nonzero kinds first
     * set g to null.
     */
    override fun invoke(cause: Throwable?) {
        // Kind 0 releases directly; other kinds clear the owner's field first
        when (kind) {
            0 -> owner.e(null)
            else -> {
                d_2.g.set(owner, null)
                owner.e(null)
            }
        }
    }
}
