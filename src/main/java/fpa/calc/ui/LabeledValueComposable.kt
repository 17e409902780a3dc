/*
 * Wraps a label-value row in a composable lambda, and the enabled flag decides whether that row is
 * drawn bold.
 */
package fpa.calc.ui

import androidx.compose.runtime.Composable

fun LabeledValueComposable(label: String, value: String, enabled: Boolean): @Composable () -> Unit = {
    LabelValueRow(
        label = label,
        value = value,
        bold = enabled
    )
}
