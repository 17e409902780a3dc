/*
 * Turns a focus manager into a keyboard action callback that clears focus each time it fires.
 */
package fpa.calc.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

fun FocusClearAction(
    focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    return {
        focusManager.clearFocus()
    }
}
