/*
 * Renders design-time previews of the card header composables, each stacking headers in a
 * start-aligned column on the default content background with 16dp padding and 16dp gaps. Three
 * previews build one CardHeader per entry of cardTypeList() through config, differing only in the
 * alias argument and the last boolean. Two previews also show AddCardHeader, given an empty
 * trailing lambda.
 */
package nl.ns.feature.mijnns.mijnns.cards.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
private fun BoxScope.addCardButtonContent() {
    NesText(
        modifier = Modifier.align(Alignment.Center),
        text = stringResource(R.string.mijn_ns_add_card_button_title),
        color = NesTheme.colors.textDefault,
        textAlign = TextAlign.Center,
        style = NesTypography.textBoldSm.copy(fontSize = 14.sp)
    )
}

@Preview
@Composable
private fun addCardHeaderPreview() {
    Column(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundDefault)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The empty lambda means nothing happens if AddCardHeader invokes it while the preview
        // renders.
        AddCardHeader {}
    }
}

@Preview
@Composable
private fun cardHeaderAliasPreview() {
    Column(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundDefault)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        cardTypeList().forEach {
            // LocalContext.current is read inside the composable loop because config takes a
            // Context. Every card type gets the same "Alias" text and the same sample card number,
            // so only the card type changes from header to header.
            CardHeader(
                config(LocalContext.current, it, "Alias", "1234 5678 9012 3456", true, false)
            )
        }
    }
}

@Preview
@Composable
private fun cardHeaderNoAliasPreview() {
    Column(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundDefault)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        cardTypeList().forEach {
            // Passing null as the alias shows each card type's header without one, so it can be
            // compared with the alias preview above.
            CardHeader(
                config(LocalContext.current, it, null, "1234 5678 9012 3456", true, false)
            )
        }

        // The add-card header comes last, under every card type's header.
        AddCardHeader {}
    }
}

@Preview
@Composable
private fun cardHeaderAliasSecondaryPreview() {
    Column(
        modifier = Modifier
            .background(NesTokens.colors.contentBackgroundDefault)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        cardTypeList().forEach {
            // The arguments match the alias preview except that the last boolean is true, so this
            // preview shows that flag's effect on every card type.
            CardHeader(
                config(LocalContext.current, it, "Alias", "1234 5678 9012 3456", true, true)
            )
        }
    }
}
