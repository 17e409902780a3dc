package fpa.calc.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.vat.SettingsViewModel
import fpa.calc.data.StringResources

class TopBarActions(
    private val onNavigate: SettingsViewModel,
    private val strings: StringResources
) {
    /**
     * The clear icon button passes the settings view model and the code 3 to SettingsClickAction.
     */
    @Composable
    operator fun RowScope.invoke() = IconButton(
        onClick = SettingsClickAction(onNavigate, 3)
    ) { ClearIcon(strings) }
}
