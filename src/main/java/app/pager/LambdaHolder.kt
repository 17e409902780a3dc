/*
 * Waits SPLASH_DURATION and then runs the holder's onFinished once per call. If the calling
 * coroutine is cancelled during the delay, the callback never runs.
 */
package app.pager

import kotlinx.coroutines.delay

/** Holds what the splash screen runs once it has been shown long enough. */
class LambdaHolder(val onFinished: () -> Unit)

/** How long the splash screen stays, in milliseconds. */
private const val SPLASH_DURATION = 1500L

suspend fun titleEffect(holder: LambdaHolder) {
    delay(SPLASH_DURATION)
    holder.onFinished()
}
