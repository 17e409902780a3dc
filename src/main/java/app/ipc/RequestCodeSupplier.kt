/*
 * Supplies random request codes as a no-argument function: each call draws a fresh Int of at least
 * 65536 and returns it boxed as Any.
 */
package app.ipc

import kotlin.random.Random

object RequestCodeSupplier : () -> Any {
    /**
     * Largest result is 2147418111 + 65536 = Int.MAX_VALUE, so the sum never overflows.
     */
    override fun invoke(): Any {
        // Random value from 65536 up to Int.MAX_VALUE
        val requestCode = Random.Default.nextInt(2147418112) + 65536
        return requestCode
    }
}
