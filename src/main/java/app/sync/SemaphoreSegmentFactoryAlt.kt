/*
 * Same construction as SemaphoreSegmentFactory: the id, the previous segment and 0 go straight to
 * SemaphoreSegment.
 */
package app.sync

object SemaphoreSegmentFactoryAlt : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
