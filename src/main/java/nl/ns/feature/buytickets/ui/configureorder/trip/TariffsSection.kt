/*
 * Renders the fare-choice part of the configure-order screen from a domain TariffsSection: a
 * heading, an animated highlight box and one selectable card per tariff. The caller owns the
 * selection. It passes selectedTariffId in and receives tariff ids back through
 * onSelectedTariffChanged, so a card only looks checked after the caller recomposes with the new
 * id. The isLoading flag applies to every card at once, and link clicks hand the raw url back to
 * the caller. The four previews share previewTariffsSection and differ only in selected id and
 * loading flag.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import nl.ns.feature.buytickets.ui.common.AnimatedHighlightBox
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.domain.model.configureorder.Tariff
import nl.ns.lib.buytickets.domain.model.configureorder.TariffsSection
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.button.NesRadioButtonCanvas
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.loader.NesLoaderSize
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.asHtml

/**
 * Stateless entry point; selection and loading come in from the caller, and every interaction
 * leaves through the two callbacks.
 */
@Composable
fun TariffsSection(
    modifier: Modifier = Modifier,
    selectedTariffId: String? = null,
    tariffsSection: TariffsSection,
    isLoading: Boolean,
    onSelectedTariffChanged: (String) -> Unit,
    onTermsAndConditionsLinkClicked: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth(),
    ) {
        NesHeading(
            text = tariffsSection.title,
            style = NesTokens.typography.heading3,
            modifier = Modifier.padding(bottom = 20.dp),
            color = NesTokens.colors.contentTextDefault,
        )
        // The highlight box sits between the heading and the tariff list; the section's
        // highlightBox value is passed through unchanged.
        AnimatedHighlightBox(box = tariffsSection.highlightBox)
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A null tariffs list renders no cards, leaving only the heading and the highlight
            // box.
            tariffsSection.tariffs?.forEach { tariff ->
                TariffSelectable(
                    tariff = tariff,
                    isSelected = selectedTariffId == tariff.tariffId,
                    isLoading = isLoading,
                    onSelectedTariffChanged = onSelectedTariffChanged,
                    onTermsAndConditionsLinkClicked = onTermsAndConditionsLinkClicked,
                )
            }
        }
    }
}

/**
 * Renders one tariff card. The radio, title colour and expanded details all follow the single
 * isSelected flag.
 */
@Composable
private fun TariffSelectable(
    tariff: Tariff,
    isSelected: Boolean,
    isLoading: Boolean,
    onSelectedTariffChanged: (String) -> Unit,
    onTermsAndConditionsLinkClicked: (String) -> Unit,
) {
    // The whole card is the click target and carries Role.Button with the checked state. Tapping
    // it reports this tariff's id even when the card is already selected.
    NesSelectable(
        role = Role.Button,
        checked = isSelected,
        onClick = { onSelectedTariffChanged(tariff.tariffId) },
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // clearAndSetSemantics with an empty block removes the radio's own semantics.
                // Accessibility services then see only the enclosing selectable and its checked
                // state.
                NesRadioButtonCanvas(
                    checked = isSelected,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .clearAndSetSemantics {},
                )
                // weight(1f) gives the text column the row width left after the radio. This keeps
                // the loader or price pinned at the row's end.
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                        .weight(1f),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        NesText(
                            text = tariff.title,
                            style = NesTokens.typography.bodyDefaultStrong,
                            color = if (isSelected) {
                                NesTokens.applied.formColorValueChecked
                            } else {
                                NesTokens.applied.formColorValueDefault
                            },
                        )
                    }
                    // A null subtitle still renders a text element, with empty content.
                    NesText(
                        text = tariff.subTitle.orEmpty(),
                        style = NesTokens.typography.bodyDefault,
                        color = NesTokens.applied.formColorHelptext,
                    )
                }
                // Loading takes precedence over price, so every card shows a spinner instead of
                // its price while isLoading is true. The offset moves the spinner 4dp up from its
                // top-aligned position.
                if (isLoading) {
                    NesLoader(
                        size = NesLoaderSize.compact,
                        modifier = Modifier.offset(y = (-4).dp),
                    )
                } else if (tariff.priceInCents != null) {
                    NesPrice(
                        price = tariff.priceInCents,
                        priceStyle = NesTokens.typography.labelLGStrong.toTextStyle(),
                        labelStyle = NesTokens.typography.labelSM.toTextStyle(),
                        color = if (tariff.isBestOption) {
                            NesTokens.colors.systemSuccessAlt
                        } else {
                            NesTokens.colors.contentTextDefault
                        },
                        modifier = Modifier.padding(start = 16.dp),
                    )
                }
            }
            // Details expand only on the selected card. Because isSelected comes from the caller's
            // id, choosing another tariff collapses this one and expands the new one.
            AnimatedVisibility(
                visible = isSelected,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    NesDivider(
                        type = NesDividerType.default,
                        modifier = Modifier.padding(vertical = 16.dp),
                    )
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Each summary point is passed through asHtml, so markup inside the string
                        // is rendered rather than shown as text.
                        tariff.summaryPoints.forEach {
                            NesTextListItemUnordered(
                                size = NesTextListItemSize.Base,
                                label = it.asHtml(),
                            )
                        }
                    }
                    // The terms link is optional. Clicking it forwards only the url to the caller
                    // and does not open anything here.
                    tariff.termsAndConditionsLink?.let {
                        NesLinkButton(
                            text = it.text,
                            onClick = { onTermsAndConditionsLinkClicked(it.url) },
                            icon = R.drawable.ic_nes_32x32_external,
                            modifier = Modifier.padding(top = 8.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shared sample data for the previews below. It holds two tariffs with prices in cents, one marked
 * as the best option.
 */
private val previewTariffsSection = TariffsSection(
    title = "Choose your fare",
    highlightBox = null,
    tariffs = listOf(
        Tariff("flex", "Flex", "Travel any time", 2090, listOf("Free cancellation"), null, isBestOption = true),
        Tariff("fixed", "Fixed", null, 1790, listOf("<b>No</b> refund"), null, isBestOption = false),
    ),
)

@PreviewDayNight
@Composable
fun TariffsSectionLoadingPreview() {
    val tariffsSection = previewTariffsSection
    NesTheme {
        TariffsSection(
            tariffsSection = tariffsSection,
            selectedTariffId = tariffsSection.tariffs?.first()?.tariffId,
            onSelectedTariffChanged = {},
            onTermsAndConditionsLinkClicked = {},
            isLoading = true,
        )
    }
}

@PreviewDayNight
@Composable
fun TariffsSectionFullTariffPreview() {
    val tariffsSection = previewTariffsSection
    NesTheme {
        TariffsSection(
            tariffsSection = tariffsSection,
            selectedTariffId = "full",
            onSelectedTariffChanged = {},
            onTermsAndConditionsLinkClicked = {},
            isLoading = false,
        )
    }
}

@PreviewDayNight
@Composable
fun TariffsSectionDynamicPricingPreview() {
    val tariffsSection = previewTariffsSection
    NesTheme {
        TariffsSection(
            tariffsSection = tariffsSection,
            selectedTariffId = "tariff_id_2",
            onSelectedTariffChanged = {},
            onTermsAndConditionsLinkClicked = {},
            isLoading = false,
        )
    }
}

@PreviewDayNight
@Composable
fun TariffsSectionHighLightBoxPreview() {
    val tariffsSection = previewTariffsSection
    NesTheme {
        TariffsSection(
            tariffsSection = tariffsSection,
            selectedTariffId = tariffsSection.tariffs?.first()?.tariffId,
            onSelectedTariffChanged = {},
            onTermsAndConditionsLinkClicked = {},
            isLoading = false,
        )
    }
}
