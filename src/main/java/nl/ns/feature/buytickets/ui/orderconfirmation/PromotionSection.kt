/*
 * Draws a promotion tile from a PromotionSection model, showing a heading, body text and a link
 * button. PromotionSection reads the Android context once and passes it to PromotionContent, which
 * stacks PromotionText above the link. Clicking the link hands only the link's url string to the
 * caller's callback.
 */
package nl.ns.feature.buytickets.ui.orderconfirmation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.lib.buytickets.domain.model.PromotionSection
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun PromotionSection(
    modifier: Modifier = Modifier,
    promotionSection: PromotionSection,
    onPromotionLinkClicked: (String) -> Unit
) {
    // Read here because getNesIcon needs a Context to resolve an icon by name.
    val context = LocalContext.current
    // Merging descendants lets accessibility services read the title, text and link as one node.
    // Zero elevation keeps the tile flat on its pale info colour.
    NesTileContainer(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { }, color = NesTokens.colors.systemInfoPale, elevation = 0.dp
    ) {
        PromotionContent(
            section = promotionSection,
            onPromotionLinkClicked = onPromotionLinkClicked,
            context = context
        )
    }
}

@Composable
private fun PromotionContent(
    section: PromotionSection,
    onPromotionLinkClicked: (String) -> Unit,
    context: Context
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PromotionText(section = section)

        // When nesIconId is null the icon is null, so the button shows text only.
        NesLinkButton(
            text = section.link.text,
            icon = section.link.nesIconId?.let { iconName ->
                getNesIcon(
                    context = context, name = iconName
                )
            },
            onClick = { onPromotionLinkClicked(section.link.url) },
        )
    }
}

/**
 * Emits two sibling texts straight into the caller's Column. Each text's 16dp bottom padding
 * spaces it from the next item, including the link.
 */
@Composable
private fun PromotionText(section: PromotionSection) {
    NesText(
        text = section.title,
        style = NesTokens.typography.heading3,
        modifier = Modifier.padding(bottom = 16.dp),
        color = NesTokens.colors.contentTextDefault
    )

    NesText(
        text = section.text,
        style = NesTokens.typography.bodyDefault,
        modifier = Modifier.padding(bottom = 16.dp),
        color = NesTokens.colors.contentTextStrong
    )
}
