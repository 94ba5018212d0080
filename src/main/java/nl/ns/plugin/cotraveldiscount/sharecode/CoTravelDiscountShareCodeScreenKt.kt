/*
 * Builds the full-screen modal where a user sees their co-travel discount code and chooses how to
 * pass it on. The entry point wraps a scrolling column in the modal scaffold. The column stacks an
 * explainer list, the code itself, a share section and a help section. The view-model `State`
 * supplies the code and two flags, one that puts the share button into its loading look and one
 * that shows a QR error line. Every tap is forwarded to a callback on the interaction object, and
 * the only state the screen remembers itself is its scroll position.
 */
package nl.ns.plugin.cotraveldiscount.sharecode

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.ResString
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.ui.BulletPoint
import nl.ns.plugin.cotraveldiscount.ui.CoTravelCode
import nl.ns.plugin.cotraveldiscount.ui.CoTravelDiscountFullScreenModalScaffold
import nl.ns.plugin.cotraveldiscount.ui.HelpSection
import nl.ns.plugin.cotraveldiscount.ui.UnorderedListWithHeader

/**
 * Public so UI tests can find the primary share button; renaming the string breaks any test that
 * looks this tag up.
 */
const val SHARE_CODE_BUTTON_TEST_TAG: String = "SHARE_CODE_BUTTON"

/**
 * Set on the secondary QR-code button in `ShareViaQrCode`.
 */
const val SHARE_CODE_BUTTON_VIA_QR_CODE_TEST_TAG: String = "SHARE_CODE_BUTTON_VIA_QR_CODE_TEST_TAG"

/**
 * Set on the only button inside the bordered buy-tickets card.
 */
const val SHARE_CODE_BUTTON_BUY_TICKETS_YOURSELF_TEST_TAG: String = "SHARE_CODE_BUTTON_BUY_TICKETS_YOURSELF_TEST_TAG"

/**
 * The close action goes straight to the scaffold; the full `state` and `interaction` are handed
 * down to the content for everything else.
 */
@Composable
internal fun CoTravelDiscountShareCodeScreen(
  state: CoTravelDiscountShareCodeViewModel.State,
  interaction: CoTravelDiscountShareCodeScreenInteraction,
) {
  CoTravelDiscountFullScreenModalScaffold(
    onCloseClicked = interaction.onCloseClicked,
  ) {
    CoTravelCodeScreenContent(
      state = state,
      interaction = interaction
    )
  }
}

/**
 * Renders the normal case with the share button idle, no QR error and a five-letter sample code.
 */
@PreviewDayNight
@Composable
fun CoTravelDiscountShareCodeScreenPreview() {
  NesTheme {
    CoTravelDiscountShareCodeScreen(
      state = CoTravelDiscountShareCodeViewModel.State(
        isShareButtonLoading = false,
        showQrCodeNotAvailableMessage = false,
        code = "ABCDE",
      ),
      interaction = previewInteraction,
    )
  }
}

/**
 * Turns both flags on, so the loading share button and the QR error message can be checked in one
 * render.
 */
@Preview
@Composable
fun CoTravelDiscountShareCodeScreenLoadingAndErrorStatePreview() {
  NesTheme {
    CoTravelDiscountShareCodeScreen(
      state = CoTravelDiscountShareCodeViewModel.State(
        isShareButtonLoading = true,
        showQrCodeNotAvailableMessage = true,
        code = "ABCDE",
      ),
      interaction = previewInteraction,
    )
  }
}

/**
 * `padding` is applied before `verticalScroll`, so the 16dp side inset stays outside the scrolling
 * area while the content moves inside it. The four sections are kept 32dp apart.
 */
@Composable
private fun CoTravelCodeScreenContent(
  modifier: Modifier = Modifier,
  state: CoTravelDiscountShareCodeViewModel.State,
  interaction: CoTravelDiscountShareCodeScreenInteraction,
) {
  Column(
    modifier = modifier
      .padding(horizontal = 16.dp)
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.spacedBy(32.dp),
  ) {
    // Each bullet pairs a full-sentence resource with a one-item list of an emphasis resource; how
    // the emphasis is drawn is decided by `UnorderedListWithHeader`. The 24dp top padding here
    // mirrors the 24dp bottom padding on `HelpSection`, so both ends of the scroll have the same
    // margin.
    UnorderedListWithHeader(
      header = ResString.ResId(R.string.co_travel_discount_explainer_header),
      bulletPoints = listOf(
        BulletPoint(
          fullText = ResString.ResId(R.string.co_travel_discount_share_code_discount_section_flex_or_ticket_list_item_off_peak_hours_weekend),
          emphasized = listOf<ResString>(ResString.ResId(R.string.co_travel_discount_share_code_discount_section_flex_or_ticket_list_item_off_peak_hours_weekend_emphasis)),
        ),
        BulletPoint(
          fullText = ResString.ResId(R.string.co_travel_discount_share_code_discount_section_flex_or_ticket_list_item_flex_or_ticket),
          emphasized = listOf<ResString>(ResString.ResId(R.string.co_travel_discount_share_code_discount_section_flex_or_ticket_list_item_flex_or_ticket_emphasis)),
        ),
        BulletPoint(
          fullText = ResString.ResId(R.string.co_travel_discount_share_code_travel_together_list_item),
          emphasized = listOf<ResString>(ResString.ResId(R.string.co_travel_discount_travel_together_same_compartment_emphasis)),
        ),
        BulletPoint(
          fullText = ResString.ResId(R.string.co_travel_discount_share_code_discount_section_ends_automatically_list_item),
          emphasized = listOf<ResString>(ResString.ResId(R.string.co_travel_discount_share_code_discount_section_ends_automatically_list_item_at_four_emphasis)),
        ),
      ),
      modifier = Modifier
        .padding(top = 24.dp),
    )

    // Shows `state.code` as given, and a tap on it only reaches `onCodeClicked`.
    CoTravelCode(
      code = state.code,
      onClick = interaction.onCodeClicked,
    )

    // State flags and callbacks are passed in as separate plain values, so this section and its
    // children never read `State` or the interaction type directly.
    ShareCodeSection(
      isShareButtonLoading = state.isShareButtonLoading,
      showQrCodeNotAvailableMessage = state.showQrCodeNotAvailableMessage,
      onShareCodeButtonClicked = interaction.onShareCodeButtonClicked,
      onShareCodeWithQrButtonClicked = interaction.onShareCodeWithQrButtonClicked,
      onBuyTicketsYourselfButtonClicked = interaction.onBuyTicketsYourselfButtonClicked,
      onTermsAndConditionsLinkClicked = interaction.onTermsAndConditionsLinkClicked,
    )

    HelpSection(
      modifier = Modifier.padding(bottom = 24.dp),
      onLinkClicked = { interaction.onHelpLinkClicked() },
    )
  }
}

/**
 * Lays the share options out with 12dp gaps, in this order: heading, body, primary share button,
 * QR button, buy-tickets card, then the disclaimer block. The card and the disclaimer add their
 * own top padding on top of the 12dp gap.
 */
@Composable
private fun ShareCodeSection(
  isShareButtonLoading: Boolean,
  showQrCodeNotAvailableMessage: Boolean,
  onShareCodeButtonClicked: () -> Unit,
  onShareCodeWithQrButtonClicked: () -> Unit,
  onBuyTicketsYourselfButtonClicked: () -> Unit,
  onTermsAndConditionsLinkClicked: () -> Unit,
) {
  Column(
    verticalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    NesHeadingFullyOpaque(
      text = stringResource(R.string.co_travel_discount_share_code_header),
      style = NesTypography.headingBoldLg,
    )

    NesText(
      text = stringResource(R.string.co_travel_discount_share_code_body),
      color = NesTokens.colors.contentTextStrong,
      style = NesTypography.textBase,
    )

    // `isLoading` follows `state.isShareButtonLoading`; whether clicks are accepted while loading
    // is up to `NesButton`, since no separate enabled flag is passed.
    NesButton(
      text = stringResource(R.string.co_travel_discount_share_code_button),
      modifier = Modifier.testTag(SHARE_CODE_BUTTON_TEST_TAG),
      type = NesButtonType.Primary,
      isLoading = isShareButtonLoading,
      onClick = onShareCodeButtonClicked,
    )

    ShareViaQrCode(
      onShareViaQrCodeClicked = onShareCodeWithQrButtonClicked,
      showQrCodeNotAvailableMessage = showQrCodeNotAvailableMessage,
    )

    BuyTicketsYourself(
      onBuyTicketsYourselfClicked = onBuyTicketsYourselfButtonClicked,
    )

    // Disclaimer with a link to the terms and conditions
    Column {
      NesText(
        text = stringResource(R.string.co_travel_discount_share_code_disclaimer),
        modifier = Modifier.padding(top = 16.dp),
        color = NesTokens.colors.contentTextStrong,
        style = NesTypography.textBase,
      )

      // The external-link icon comes from the shared icon library; the tap only calls
      // `onTermsAndConditionsLinkClicked`.
      NesLinkButton(
        text = stringResource(R.string.co_travel_discount_share_code_link_text),
        modifier = Modifier.padding(top = 8.dp),
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
        onClick = onTermsAndConditionsLinkClicked,
      )
    }
  }
}

/**
 * The QR button is always drawn and keeps its click handler; when `showQrCodeNotAvailableMessage`
 * is true, the error text is added beneath it without replacing it.
 */
@Composable
private fun ShareViaQrCode(
  onShareViaQrCodeClicked: () -> Unit,
  showQrCodeNotAvailableMessage: Boolean,
) {
  Column {
    NesButton(
      text = stringResource(R.string.co_travel_discount_share_code_qr_code_button),
      modifier = Modifier.testTag(SHARE_CODE_BUTTON_VIA_QR_CODE_TEST_TAG),
      type = NesButtonType.Secondary,
      icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_qr_code,
      onClick = onShareViaQrCodeClicked,
    )

    // The message shows only while the flag is true, so it disappears as soon as the state clears
    // the flag.
    if (showQrCodeNotAvailableMessage) {
      NesErrorMessage(
        text = stringResource(R.string.co_travel_discount_share_code_qr_code_error_message),
      )
    }
  }
}

/**
 * Modifier order matters here. The first `padding` gives 16dp of space above the border, the
 * `border` is drawn around the full-width box, and the final `padding(16.dp)` insets the heading,
 * body and button inside that border.
 */
@Composable
private fun BuyTicketsYourself(
  onBuyTicketsYourselfClicked: () -> Unit,
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 16.dp)
      .border(
        BorderStroke(1.dp, NesTokens.colors.contentBorderSubtle),
        RoundedCornerShape(8.dp),
      )
      .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
  ) {
    // The extra 4dp top padding adds to the card's 16dp inner inset above the heading only.
    NesHeadingFullyOpaque(
      text = stringResource(R.string.co_travel_discount_share_code_buy_tickets_yourself_header),
      modifier = Modifier.padding(top = 4.dp),
      style = NesTypography.headingBoldLg,
    )

    NesText(
      text = stringResource(R.string.co_travel_discount_share_code_buy_tickets_yourself_body),
      color = NesTokens.colors.contentTextStrong,
      style = NesTypography.textBase,
    )

    NesButton(
      text = stringResource(R.string.co_travel_discount_share_code_buy_tickets_yourself_button),
      modifier = Modifier.testTag(SHARE_CODE_BUTTON_BUY_TICKETS_YOURSELF_TEST_TAG),
      type = NesButtonType.Secondary,
      onClick = onBuyTicketsYourselfClicked,
    )
  }
}

/**
 * Built with no arguments, so both previews use the interaction's default callbacks.
 */
private val previewInteraction = CoTravelDiscountShareCodeScreenInteraction()
