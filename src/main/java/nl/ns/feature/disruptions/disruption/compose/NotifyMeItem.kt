/*
 * Shows a toggle row labelled with the keep-me-posted string. The caller owns the checked state
 * and receives each change through onCheckedChange.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.form.NesToggleRow

@Composable
fun NotifyMeItem(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The row stays at least 60dp tall, even when the label is short.
    NesToggleRow(
        label = stringResource(id = R.string.disruption_detail_keep_me_posted_label),
        checked = checked,
        modifier = Modifier.defaultMinSize(minHeight = 60.dp),
        onCheckedChange = onCheckedChange,
    )
}
