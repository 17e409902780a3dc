package app.sync

class CancelHandler : (Throwable?) -> Unit {
    public final val owner: MutexImpl
    public final val kind: Int

    public constructor(owner: MutexImpl, request: LockRequest, kind: Int) {
        this.owner = owner
        this.kind = kind
    }

    /**
     * The cause is never read; both branches end with owner.unlock(null), and only nonzero kinds first
     * clear the owner.
     */
    override fun invoke(cause: Throwable?) {
        // Kind 0 releases directly; other kinds clear the owner's field first
        when (kind) {
            0 -> owner.unlock(null)
            else -> {
                MutexImpl.ownerUpdater.set(owner, null)
                owner.unlock(null)
            }
        }
    }
}
