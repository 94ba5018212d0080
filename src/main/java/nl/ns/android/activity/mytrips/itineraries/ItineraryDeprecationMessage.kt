/*
 * Shows an informative inline message whose title and detail text come from localized string
 * resources. A preview renders it inside a full-size row aligned to the top start. The composable
 * takes no parameters, so its wording and spacing are fixed here.
 */
package nl.ns.android.activity.mytrips.itineraries

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme

@Composable
fun ItineraryDeprecationMessage() {
    // The two padding calls stack. The theme's vertical spacing is applied first and the
    // horizontal spacing inside it, so the message is inset on all four sides.
    NesMessageInline(
        type = NesMessageInlineType.Informative,
        label = stringResource(id = R.string.itinerary_deprecation_message_title),
        modifier = Modifier
            .padding(top = NesTheme.dimens.spacing_6, bottom = NesTheme.dimens.spacing_2)
            .padding(horizontal = NesTheme.dimens.spacing_4),
        subtext = stringResource(id = R.string.itinerary_deprecation_message_details),
        )
}

@Preview
@Composable
fun ItineraryDeprecationMessagePreview() {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ItineraryDeprecationMessage()
    }
}
