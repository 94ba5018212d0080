/*
 * Shows up to two small, subtle text lines from a location's description, stacked top-start in a
 * column: the subtitle first, then the third row. Each line is drawn only when its value is
 * neither null nor empty, so the column can end up with no content.
 */
package nl.ns.feature.welnetia.bottomsheet.content.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/**
 * Attached only to the subtitle text, so tests can find it only when a subtitle is shown.
 */
const val NEARBY_ME_BOTTOM_SHEET_LOCATION_TYPE_TEST_TAG = "nearby_me_bottom_sheet_location_type"

@Composable
fun LocationType(location: WelneTiaLocation, modifier: Modifier = Modifier) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        location.description.subTitle?.let {
            if (it.isNotEmpty()) {
                // The caller's modifier goes on this text rather than the column, so its padding
                // or size affects only the subtitle.
                NesText(
                    text = it,
                    style = NesTokens.typography.labelSM,
                    modifier = modifier.testTag(NEARBY_ME_BOTTOM_SHEET_LOCATION_TYPE_TEST_TAG),
                    color = NesTokens.colors.contentTextSubtle,
                )
            }
        }
        location.description.thirdRow?.let {
            if (it.isNotEmpty()) {
                // Unlike the subtitle, this line gets neither the caller's modifier nor a test
                // tag.
                NesText(
                    text = it,
                    style = NesTokens.typography.labelSM,
                    color = NesTokens.colors.contentTextSubtle,
                )
            }
        }
    }
}

@Preview
@Composable
fun LocationTypePreview() {
    // The theme block is empty, so this preview renders no location text.
    NesTheme {
    }
}
