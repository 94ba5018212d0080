/*
 * Shows a toggle row with the localized keep-me-posted label. No state is held here: the caller
 * supplies checked and gets each toggle through onCheckedChange.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.form.NesToggleRow

@Composable
fun NotifyMeItem(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The row is never shorter than 60 dp, whatever the label's height.
    NesToggleRow(
        modifier = Modifier.defaultMinSize(minHeight = 60.dp),
        label = stringResource(R.string.disruption_detail_keep_me_posted_label),
        onCheckedChange = onCheckedChange,
        checked = checked,
    )
}
