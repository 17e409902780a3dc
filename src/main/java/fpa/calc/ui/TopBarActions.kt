/*
 * Supplies the settings top bar's actions: a single icon button whose click handler comes from
 * SettingsClickAction with the view model and 3, and whose content is a ClearIcon built from
 * strings. content() wraps a new instance as a RowScope lambda.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.vat.SettingsViewModel
import fpa.calc.data.StringResources

class TopBarActions(
    private val viewModel: SettingsViewModel,
    private val strings: StringResources
) {
    @Composable
    operator fun RowScope.invoke() = IconButton(
        onClick = SettingsClickAction(viewModel, 3)
    ) { ClearIcon(strings).invoke(currentComposer, 0) }

    companion object {
        /** These actions as top bar content, for the Java SettingsTopBar. */
        @JvmStatic
        fun content(viewModel: SettingsViewModel, strings: StringResources): @Composable RowScope.() -> Unit =
            { TopBarActions(viewModel, strings).run { invoke() } }
    }
}
