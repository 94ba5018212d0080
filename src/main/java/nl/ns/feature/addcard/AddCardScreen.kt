/*
 * Builds the Compose screen where a user picks a card type to add: a heading, an intro text, a
 * chip card section and, when showPaymentCard is true, a payment card section. Each section is
 * drawn by the private CardTypeSection helper. Button taps are forwarded to the AddCardInteraction
 * callbacks and are not handled here. Login state decides whether the payment section gets its own
 * button or is followed by a warning message with a login button. Two previews render the
 * logged-in and logged-out variants inside NesTheme with no-op callbacks.
 */
package nl.ns.feature.addcard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.icons.R as IconsR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun AddCardScreen(
    interaction: AddCardInteraction,
    isLoggedIn: Boolean,
    showPaymentCard: Boolean,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so anything it sets applies outside the 16dp
    // horizontal padding. verticalScroll lets the content scroll when the sections are taller than
    // the screen.
    Column(
        modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        NesHeadingFullyOpaque(
            text = stringResource(R.string.mijn_ns_add_card_subtitle),
            style = NesTypography.headingBold2xl
        )
        Spacer(modifier = Modifier.height(16.dp))
        NesText(text = stringResource(R.string.mijn_ns_add_card_body), style = NesTypography.textBase)
        CardTypeSection(
            painter = painterResource(IconsR.drawable.ic_nes_32x32_card_ov_chipkaart),
            title = stringResource(R.string.ov_chip_card_generic),
            description = stringResource(R.string.mijn_ns_add_ov_chipcard_description),
            buttonText = stringResource(R.string.mijn_ns_add_ov_chipcard_button_title),
            onButtonClick = { interaction.onOVChipcardSelected() }
        )
        // Three layouts result. With showPaymentCard false, only the chip card section shows. With
        // it true and isLoggedIn true, a payment section is added whose button calls
        // onPaymentCardSelected. With it true and isLoggedIn false, a button-less payment section
        // is added, followed by the login warning.
        if (showPaymentCard) {
            if (isLoggedIn) {
                CardTypeSection(
                    painter = painterResource(IconsR.drawable.ic_nes_detail_card_paying_single),
                    title = stringResource(R.string.payment_card),
                    description = stringResource(R.string.mijn_ns_add_payment_card_description),
                    buttonText = stringResource(R.string.mijn_ns_add_payment_card_button_title),
                    onButtonClick = { interaction.onPaymentCardSelected() }
                )
            } else {
                // Without a login the payment card section has no button; a login prompt follows instead
                CardTypeSection(
                    painter = painterResource(IconsR.drawable.ic_nes_detail_card_paying_single),
                    title = stringResource(R.string.payment_card),
                    description = stringResource(R.string.mijn_ns_add_payment_card_description),
                )
                Spacer(modifier = Modifier.height(16.dp))
                NotLoggedInMessage(
                    onLoginSelected = { interaction.onLoginSelected() }
                )
            }
        }
        // Bottom spacing keeps the last section or message from ending flush with the end of the
        // scroll area.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Preview(
    backgroundColor = 0xffffff,
)
@Composable
fun AddCardScreenLoggedInPreview() {
    // The preview's callbacks do nothing, so tapping buttons in the preview has no effect.
    val interaction = object : AddCardInteraction {
        override fun onOVChipcardSelected() {}
        override fun onPaymentCardSelected() {}
        override fun onLoginSelected() {}
    }
    NesTheme {
        AddCardScreen(
            interaction = interaction,
            isLoggedIn = true,
            showPaymentCard = true
        )
    }
}

@Preview(
    backgroundColor = 0xffffff,
)
@Composable
fun AddCardScreenLoggedOutPreview() {
    // Same no-op interaction as the logged-in preview; only isLoggedIn differs, which exercises
    // the warning branch.
    val interaction = object : AddCardInteraction {
        override fun onOVChipcardSelected() {}
        override fun onPaymentCardSelected() {}
        override fun onLoginSelected() {}
    }
    NesTheme {
        AddCardScreen(
            interaction = interaction,
            isLoggedIn = false,
            showPaymentCard = true
        )
    }
}

/**
 * Informative inline message with a title and body text only; it takes no parameters and shows no
 * button.
 */
@Composable
fun AlreadyHasEMVCard() {
    NesMessageInline(
        type = NesMessageInlineType.Informative,
        label = stringResource(R.string.mijn_ns_add_payment_card_emv_card_already_added_title),
        subtext = stringResource(R.string.mijn_ns_add_payment_card_emv_card_already_added_body),
    )
}

@Composable
fun NotLoggedInMessage(onLoginSelected: () -> Unit) {
    // Warning-style inline message whose button calls onLoginSelected on each tap.
    NesMessageInline(
        type = NesMessageInlineType.Warning,
        label = stringResource(R.string.mijn_ns_add_payment_card_notloggedin_title),
        subtext = stringResource(R.string.mijn_ns_add_payment_card_notloggedin_body),
        buttonLabel = stringResource(R.string.mijn_ns_add_payment_card_notloggedin_button),
        onButtonClick = { onLoginSelected() },
    )
}

/**
 * Draws one card-type block: a leading 32dp spacer, an icon and title row, the description, and
 * optionally a primary button. The button appears only when buttonText is non-null; onButtonClick
 * alone does not create one. If buttonText is set but onButtonClick is null, the button shows and
 * its tap invokes nothing.
 */
@Composable
private fun CardTypeSection(
    painter: Painter,
    title: String,
    description: String,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
) {
    // The spacing sits above the section. Consecutive sections are therefore 32dp apart, and the
    // first one sits 32dp below the body text.
    Spacer(Modifier.height(32.dp))
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With contentDescription null, accessibility services skip the icon, and the title
            // beside it carries the meaning.
            Icon(painter = painter, contentDescription = null, modifier = Modifier.size(56.dp), tint = NesTheme.colors.textHeading)
            NesText(
                modifier = Modifier.padding(start = 8.dp),
                text = title,
                color = NesTheme.colors.textHeading,
                style = NesTypography.textBoldLg
            )
        }
        Spacer(Modifier.height(16.dp))
        NesText(
            text = description,
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )
        // The 16dp spacer sits inside the let, so no gap is left under the description when there
        // is no button.
        buttonText?.let {
            Spacer(Modifier.height(16.dp))
            NesButton(
                text = it,
                type = NesButtonType.primary,
                onClick = { onButtonClick?.invoke() }
            )
        }
    }
}
