/*
 * Click handlers that animate the pager to a fixed page. Each tap launches its own coroutine in
 * the given scope, so the click returns while the scroll runs.
 */
package app.pager

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click action that scrolls the pager to [page]: 0 Settings, 1 Calculator, 2 Help. */
class PageScrollAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(page) }
    }
}
