/*
 * Renders EditAccountNameScreen in design-time previews, using a Name success state built from
 * sampleItems, no navigation manager and emptyInteraction. The first preview shows the items as
 * they are. The second runs validated() on each item, adds a server error and is rendered in both
 * light and night mode with system UI.
 */
package nl.ns.feature.mijnns.account.edit.name

import android.content.res.Configuration

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.feature.mijnns.account.edit.GeneralError
import nl.ns.feature.mijnns.account.edit.State

@Composable
@Preview
private fun buildNamePreview() {
    EditAccountNameScreen(
        state = State.Success(
            dataType = DataType.Name,
            items = sampleItems,
            saved = false,
            error = null
        ),
        manager = null,
        interaction = emptyInteraction
    )
}

@Composable
@Preview(showSystemUi = true)
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun buildValidatedPreview() {
    EditAccountNameScreen(
        state = State.Success(
            dataType = DataType.Name,
            items = sampleItems.map { it.validated() },
            saved = false,
            error = State.Error(GeneralError.ServerError)
        ),
        manager = null,
        interaction = emptyInteraction
    )
}
