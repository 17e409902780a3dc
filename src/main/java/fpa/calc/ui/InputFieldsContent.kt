/*
 * Builds a padded column holding a heading and two decimal input fields, one for the discount and
 * one for VAT. The caller owns both text values and their change handlers, so each field shows the
 * text it is given and passes every edit to its handler, and nothing is stored here. Pressing Done
 * on either keyboard clears focus through the shared focus manager, which closes the editing
 * session for both fields alike.
 */
package fpa.calc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import fpa.calc.data.StringResources

fun InputFieldsContent(
    resources: StringResources,
    discountText: String,
    discountTransform: ValueChangeHandler,
    vatText: String,
    vatTransform: ValueChangeHandler,
    focusManager: FocusManager
) : @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The heading comes from the resources instance passed in, which also supplies both field
        // labels below.
        Text(
            text = resources.getDiscountAfterVatInputs(),
            style = MaterialTheme.typography.titleMedium,
        )
        // The decimal keyboard only shapes the on-screen keys, and pasted or hardware input can
        // still be any string, so the discount handler must cope with non-numeric text.
        OutlinedTextField(
            value = discountText,
            onValueChange = discountTransform,
            label = LabelContent(resources, 0),
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            keyboardActions = KeyboardActions(onDone = FocusClearAction(focusManager))
        )

        // Set up like the discount field, but it takes label index 1 and draws a suffix after the
        // entered text.
        OutlinedTextField(
            value = vatText,
            onValueChange = vatTransform,
            label = LabelContent(resources, 1),
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            suffix = { ScreenLambdas.DiscountLambda(currentComposer, 0) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            keyboardActions = KeyboardActions(onDone = FocusClearAction(focusManager))
        )
    }
}
