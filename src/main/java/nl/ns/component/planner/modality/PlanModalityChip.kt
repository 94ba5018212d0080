/*
 * Draws one tappable, rounded chip with a small label above the modality's short name, and the
 * modality's icon at the end when there is one. The whole Surface is the click target and gets one
 * spoken description built from a localized prefix, the label and the long name. A null modality
 * leaves the name and the end of that description empty and hides the icon.
 */
package nl.ns.component.planner.modality

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesShapes
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun PlanModalityChip(
    text: String,
    modality: PlannableModality?,
    modifier: Modifier = Modifier,
    contentColor: Color = NesTokens.colors.contentTextDefault,
    onClick: () -> Unit = {},
) {
    // For the label "Departure" and a modality whose long name is X, this gives the prefix
    // followed by " Departure: X". With a null modality it ends in ": " with nothing after it.
    val contentDescription = stringResource(R.string.travel_planner_modality_accessibility_description) + " $text: ${modality?.displayNameLong.orEmpty()}"
    // defaultMinSize sets only a minimum height, so content can make the chip taller, and the
    // semantics block puts the description on the Surface node itself.
    Surface(
        modifier = modifier
            .defaultMinSize(minHeight = Dp(ModalityChipDimensions.INSTANCE.chipMinHeight))
            .semantics { this.contentDescription = contentDescription },
        onClick = onClick,
        shape = NesShapes.medium,
        color = NesTokens.colors.contentBackgroundAlphaSubtle,
        contentColor = contentColor,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dp(ModalityChipDimensions.INSTANCE.chipHorizontalPadding),
                    vertical = Dp(ModalityChipDimensions.INSTANCE.chipVerticalPadding)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the text column all the width the icon does not use, so a long name
            // is cut off with an ellipsis instead of pushing the icon out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NesText(
                    text = text,
                    style = NesTypography.textXs
                )
                NesText(
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_2),
                    text = modality?.displayNameShort.orEmpty(),
                    style = NesTypography.textBoldBase,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The icon has a null content description because the chip's own description already
            // names the modality, and it is skipped when either modality or planIcon is null.
            modality?.planIcon?.let {
                NesIcon(
                    name = it,
                    contentDescription = null
                )
            }
        }
    }
}
