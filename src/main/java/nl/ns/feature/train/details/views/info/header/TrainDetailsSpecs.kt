/*
 * Renders a wrapping set of label/value pairs describing a train: its length in parts, carriage
 * material numbers, train type and total bike spots. TrainDetailsSpecs sets up the flowing layout,
 * TrainDetailsSpecsContent decides from TrainInfo which pairs to emit, and InfoColumn draws each
 * pair as a single accessibility item. The preview functions open the theme with empty content.
 */
package nl.ns.feature.train.details.views.info.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.planner.train.details.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.virtualtrain.model.TrainInfo
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TrainDetailsSpecs(info: TrainInfo, modifier: Modifier = Modifier) {
    // Columns wrap onto a new line when the width runs out, and the padding keeps them clear of
    // horizontal safe-drawing insets such as cutouts.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4),
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4)
    ) {
        TrainDetailsSpecsContent(info)
    }
}

@Composable
private fun FlowRowScope.TrainDetailsSpecsContent(info: TrainInfo) {
    // Length is shown only when positive, so a length of zero hides the entry; a length of 6 is
    // passed to the parts string as "6".
    if (info.length > 0) {
        InfoColumn(
            stringResource(R.string.vehicle_details_length),
            stringResource(R.string.vehicle_details_parts_param, info.length.toString())
        )
    }
    // The carriage entry is always shown and falls back to the unknown text when
    // getFormattedMaterialNumbers returns null.
    InfoColumn(
        stringResource(R.string.vehicle_details_carriage),
        info.getFormattedMaterialNumbers() ?: stringResource(R.string.vehicle_details_carriages_unknown)
    )
    // No type entry is emitted when the type is null.
    info.type?.let {
        InfoColumn(stringResource(R.string.vehicle_details_train_type), it)
    }

    // Bike spots are only shown when at least one carriage reports them
    info.carriages?.let { carriages ->
        val totalBikeSpots = carriages
            .mapNotNull { it.seating?.bikeSpots }
        // mapNotNull drops carriages with no seating or no bikeSpots, so reports of 4, null and 6
        // become [4, 6] and show 10; an all-null list hides the entry, while a reported 0 still
        // shows "0".
        if (totalBikeSpots.isNotEmpty()) {
            InfoColumn(
                stringResource(R.string.vehicle_details_train_bike_spots),
                totalBikeSpots.sum().toString()
            )
        }
    }
}

@Composable
private fun InfoColumn(label: String, value: String) {
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = "$label = $value"
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The empty semantics block strips the text's own semantics so the label is not read a
        // second time.
        NesText(
            text = label,
            style = NesTokens.typography.caption,
            color = NesTokens.colors.contentTextSubtle,
            modifier = Modifier.clearAndSetSemantics { }
        )
        NesText(
            text = value,
            style = NesTokens.typography.caption,
            color = NesTokens.colors.contentTextStrong,
            modifier = Modifier.clearAndSetSemantics { }
        )
    }
}

@PreviewDayNight
@Composable
fun TrainDetailsSpecsPreview() {
    // The theme wraps no content, so this preview shows no specs.
    NesTheme { }
}

@Preview(showBackground = true)
@Composable
fun TrainDetailsSpecsNoCarriagesPreview() {
    NesTheme { }
}

@Preview(showBackground = true)
@Composable
fun TrainDetailsSpecsNoBikeSpotsPreview() {
    NesTheme { }
}

@Preview(showBackground = true)
@Composable
fun TrainDetailsSpecsUnknownBikeSpotsPreview() {
    NesTheme { }
}

@Preview(showBackground = true)
@Composable
fun TrainDetailsSpecsUnknownTypePreview() {
    NesTheme { }
}
