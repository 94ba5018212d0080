/*
 * Renders a labelled two-option radio panel that chooses between one-way and return travel, driven
 * entirely by a ConfigureOrderTravelType model. The selection comes from the model, not local
 * state, so a click only reports the option's type through onTravelTypeChanged. The panel changes
 * only when the caller supplies an updated model. The two previews use the same labels, one with
 * each option selected.
 */
package nl.ns.feature.buytickets.ui.configureorder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelType
import nl.ns.lib.buytickets.domain.model.configureorder.TravelType
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderTravelTypeOption
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.radiopanel.NesRadioPanel
import nl.ns.nessie.components.radiopanel.NesRadioPanelItem
import nl.ns.nessie.theme.NesTheme

@Composable
fun ConfigureOrderTravelTypeSection(
    modifier: Modifier = Modifier,
    travelType: ConfigureOrderTravelType,
    onTravelTypeChanged: (TravelType) -> Unit,
) {
    NesFormRow(
        label = travelType.title,
        modifier = modifier
    ) {
        // Index 0 is the one-way item and index 1 the return item, matching the order the items
        // are declared; any selectedType other than ONE_WAY maps to 1.
        NesRadioPanel(
            selectedIndex = if (travelType.selectedType == TravelType.ONE_WAY) 0 else 1
        ) {
            NesRadioPanelItem(
                selected = travelType.selectedType == TravelType.ONE_WAY,
                onClick = { onTravelTypeChanged(travelType.oneWay.type) },
                text = travelType.oneWay.label
            )
            NesRadioPanelItem(
                selected = travelType.selectedType == TravelType.RETURN,
                onClick = { onTravelTypeChanged(travelType.returnWay.type) },
                text = travelType.returnWay.label
            )
        }
    }
}

/**
 * Previews cover each selection state.
 */
@PreviewDayNight
@Composable
fun ConfigureOrderTravelTypeSectionSingleSelectedPreview() {
    NesTheme {
        ConfigureOrderTravelTypeSection(
            travelType = ConfigureOrderTravelType(
                title = "Heen- of retour",
                selectedType = TravelType.ONE_WAY,
                oneWay = ConfigureOrderTravelTypeOption(
                    label = "Alleen heen",
                    type = TravelType.ONE_WAY,
                ),
                returnWay = ConfigureOrderTravelTypeOption(
                    label = "Heen en terug",
                    type = TravelType.RETURN,
                ),
            ),
            onTravelTypeChanged = {},
        )
    }
}

/**
 * Same data as the previous preview except that selectedType is RETURN, so the second item shows
 * as selected.
 */
@PreviewDayNight
@Composable
fun ConfigureOrderTravelTypeSectionReturnSelectedPreview() {
    NesTheme {
        ConfigureOrderTravelTypeSection(
            travelType = ConfigureOrderTravelType(
                title = "Heen- of retour",
                selectedType = TravelType.RETURN,
                oneWay = ConfigureOrderTravelTypeOption(
                    label = "Alleen heen",
                    type = TravelType.ONE_WAY,
                ),
                returnWay = ConfigureOrderTravelTypeOption(
                    label = "Heen en terug",
                    type = TravelType.RETURN,
                ),
            ),
            onTravelTypeChanged = {},
        )
    }
}
