/*
 * Renders the full-screen modal shown once the co-travel discount is active: an illustration, a
 * heading, a status slot driven by the view model's State, a fixed list of rules and a button.
 * Data flows one way. The caller passes a State snapshot plus an interaction object, and that
 * object receives back presses, close clicks and the button tap. While State is Loading, a private
 * placeholder row with a spinner fills the status slot. Once it is Ready, a highlight box shows
 * the card number and provider name. Apart from its remembered scroll position, the screen holds
 * no state of its own.
 */
package nl.ns.plugin.cotraveldiscount.discountactivated

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.ResString
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.components.highlightbox.attachHighlight
import nl.ns.nessie.components.image.NesImage
import nl.ns.nessie.components.image.NesImageAspectRatio
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.discountactivated.CoTravelDiscountActivatedViewModel.State
import nl.ns.plugin.cotraveldiscount.ui.BulletPoint
import nl.ns.plugin.cotraveldiscount.ui.CoTravelDiscountFullScreenModalScaffold
import nl.ns.plugin.cotraveldiscount.ui.UnorderedListWithHeader

/**
 * Applied only to the Ready-state highlight box, so UI tests can find it; it is not present while
 * loading.
 */
const val CO_TRAVEL_DISCOUNT_ACTIVATED_BOX_TEST_TAG = "CO_TRAVEL_DISCOUNT_ACTIVATED_BOX"

/**
 * The interaction parameter defaults to a newly constructed instance, so callers may pass only a
 * state.
 */
@Composable
internal fun CoTravelDiscountActivatedScreen(
    state: CoTravelDiscountActivatedViewModel.State,
    interaction: CoTravelDiscountActivatedScreenInteraction = CoTravelDiscountActivatedScreenInteraction(),
) {
    // While this composable is in composition, the system back gesture goes to onBackPressed
    // instead of the default back navigation. It is wired apart from onCloseClicked, so the two
    // actions can differ.
    BackHandler {
        interaction.onBackPressed()
    }

    CoTravelDiscountFullScreenModalScaffold(
        onCloseClicked = interaction.onCloseClicked,
    ) {
        // Padding comes before verticalScroll, so the padding sits outside the scroll container
        // and the content scrolls inside the padded area when it is taller than the screen.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            // This fixed 180dp square overrides the Column's Start alignment and is centered on
            // its own, which matches the square image ratio.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .size(180.dp)
                    .align(alignment = Alignment.CenterHorizontally),
            ) {
                NesImage(
                    painterResource(id = R.drawable.couple_co_travel_discount),
                    null,
                    null,
                    ratio = NesImageAspectRatio.Square,
                )
            }

            Spacer(modifier = Modifier.height(28.dp))

            NesHeadingFullyOpaque(
                text = stringResource(id = R.string.co_travel_discount_activated_code_section_header),
                style = NesTypography.headingBold3xl,
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Loading is matched by equality and Ready by type, so the Ready branch can read its
            // fields through a smart cast.
            when (state) {
                State.Loading -> Loader()
                is State.Ready -> {
                    // The card number and provider name serve twice: as format arguments to the
                    // string resource, and as the arguments to attachHighlight. This keeps what it
                    // highlights identical to the text as inserted.
                    NesHighlightBox(
                        modifier = Modifier
                            .testTag(CO_TRAVEL_DISCOUNT_ACTIVATED_BOX_TEST_TAG),
                        text = stringResource(
                            R.string.co_travel_discount_activated_code_highlight_box_text,
                            state.ovChipCardNumber.value,
                            state.discountProviderName,
                        ).attachHighlight(state.ovChipCardNumber.value, state.discountProviderName),
                        type = NesHighlightBoxType.Info,
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Each BulletPoint is built from two resource ids, an item string and a separate
            // emphasis string. The list order is the display order.
            UnorderedListWithHeader(
                header = ResString.ResId(R.string.co_travel_discount_activated_code_section_subheader),
                bulletPoints = listOf(
                    BulletPoint(
                        ResString.ResId(R.string.co_travel_discount_activated_check_in_and_travel_together_list_item),
                        ResString.ResId(R.string.co_travel_discount_travel_together_same_compartment_emphasis),
                    ),
                    BulletPoint(
                        ResString.ResId(R.string.co_travel_discount_activated_code_expiration_list_item),
                        ResString.ResId(R.string.co_travel_discount_activated_code_expiration_list_item_time_slot_emphasis),
                    ),
                    BulletPoint(
                        ResString.ResId(R.string.co_travel_discount_activated_stop_co_travel_discount_early_list_item),
                        ResString.ResId(R.string.co_travel_discount_activated_stop_co_travel_discount_early_list_item_check_out_emphasis),
                    ),
                ),
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The lambda reads interaction when the click happens and forwards it to
            // onGoToMyNSClicked.
            NesButton(
                text = stringResource(id = R.string.co_travel_discount_activated_code_button),
                onClick = { interaction.onGoToMyNSClicked() },
            )
        }
    }
}

/**
 * The row draws a pale info background and a 1dp subtle border in the same medium shape at full
 * width, with the spinner centered horizontally.
 */
@Composable
private fun Loader() {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .background(
                color = NesTokens.colors.systemInfoPale,
                shape = nesShapes.medium,
            )
            .border(
                width = 1.dp,
                color = NesTokens.colors.contentBorderAlphaSubtle,
                shape = nesShapes.medium,
            )
            .fillMaxWidth(),
    ) {
        // The 7dp vertical padding sets the row's height around the spinner, because the row has
        // no other content.
        NesLoader(modifier = Modifier.padding(vertical = 7.dp))
    }
}
