/*
 * Builds a scrollable Compose screen where the user picks a card type to add. The OV chip card
 * section is always shown, and the payment card section only when showPaymentCard is true. Both
 * sections come from CardTypeSection, whose button is enabled only while isLoggedIn is true, and
 * each button click is forwarded to its own AddCardInteraction callback. When logged out, a
 * warning with a login button follows each shown section, and every such button routes to
 * onLoginSelected. Two day/night previews render the logged-in and logged-out states with no-op
 * interactions.
 */
package nl.ns.feature.addcard.selector.legacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
@Suppress("LongMethod")
fun AddCardScreen(
    interaction: AddCardInteraction,
    isLoggedIn: Boolean,
    showPaymentCard: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so it applies to the whole column. Background and
    // horizontal padding are set before verticalScroll, so they wrap the scroll container and stay
    // fixed while the content scrolls inside the padded area.
    Column(
        modifier
            .background(NesTheme.colors.bgDefault)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        NesHeadingFullyOpaque(
            text = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_card_subtitle),
            style = NesTypography.headingBold2xl
        )

        Spacer(modifier = Modifier.height(16.dp))

        NesText(
            text = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_card_body),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase
        )

        // This section is composed in every state, but its button is disabled while logged out, so
        // the warning below is then the only active control under it.
        CardTypeSection(
            icon = painterResource(nl.ns.nessie.icons.R.drawable.ic_nes_32x32_card_ov_chipkaart),
            typeTitle = stringResource(nl.ns.framework.localization.content.R.string.ov_chip_card_generic),
            typeBody = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_ov_chipcard_description),
            buttonTitle = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_ov_chipcard_button_title),
            isLoggedIn = isLoggedIn,
            onClick = { interaction.onOVChipcardSelected() }
        )

        // CardTypeSection adds space only above itself (32dp), so this 16dp spacer is what
        // separates the warning from the section's button.
        if (!isLoggedIn) {
            Spacer(modifier = Modifier.height(16.dp))
            NotLoggedInConsumerMessage(onLoginSelected = { interaction.onLoginSelected() })
        }

        // When false, neither the payment section nor its warning is composed, so a logged-out
        // user sees a single warning.
        if (showPaymentCard) {
            CardTypeSection(
                icon = painterResource(nl.ns.nessie.icons.R.drawable.ic_nes_detail_card_paying_single),
                typeTitle = stringResource(nl.ns.framework.localization.content.R.string.payment_card),
                typeBody = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_payment_card_description),
                buttonTitle = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_payment_card_button_title),
                isLoggedIn = isLoggedIn,
                onClick = { interaction.onPaymentCardSelected() }
            )

            // Uses the payment card variant of the warning, not the consumer one shown under the
            // OV chip card section.
            if (!isLoggedIn) {
                Spacer(modifier = Modifier.height(16.dp))
                NotLoggedInMessage(onLoginSelected = { interaction.onLoginSelected() })
            }
        }
        // Leaves a gap below the last element so it does not end flush against the bottom of the
        // scrolled content.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * The title and body are consumer-specific, but the button label reuses the payment card login
 * string, so both warnings show the same button text.
 */
@Composable
fun NotLoggedInConsumerMessage(onLoginSelected: () -> Unit) {
    NesMessageInline(
        type = NesMessageInlineType.Warning,
        label = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_card_notloggedin_consumer_title),
        subtext = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_card_notloggedin_consumer_body),
        buttonLabel = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_payment_card_notloggedin_button),
        onButtonClick = { onLoginSelected() }
    )
}

/**
 * Same warning layout as NotLoggedInConsumerMessage, but with the payment card title and body
 * strings.
 */
@Composable
fun NotLoggedInMessage(onLoginSelected: () -> Unit) {
    NesMessageInline(
        type = NesMessageInlineType.Warning,
        label = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_payment_card_notloggedin_title),
        subtext = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_payment_card_notloggedin_body),
        buttonLabel = stringResource(nl.ns.framework.localization.content.R.string.mijn_ns_add_payment_card_notloggedin_button),
        onButtonClick = { onLoginSelected() }
    )
}

/**
 * Draws an icon-and-title row, a body text and, when buttonTitle is non-null, a primary button.
 * With buttonTitle null no button is drawn. With onClick null the button is still drawn, but
 * tapping it does nothing.
 */
@Composable
private fun CardTypeSection(
    icon: Painter,
    typeTitle: String,
    typeBody: String,
    buttonTitle: String? = null,
    isLoggedIn: Boolean,
    onClick: (() -> Unit)? = null
) {
    // Each section brings its own top spacing, so consecutive sections are 32dp apart without the
    // caller adding spacers.
    Spacer(modifier = Modifier.height(32.dp))
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null because the title text next to the icon already names the
            // card type.
            Icon(
                painter = icon,
                modifier = Modifier.size(56.dp),
                tint = NesTheme.colors.textHeading,
                contentDescription = null
            )
            NesText(
                modifier = Modifier.padding(start = 8.dp),
                text = typeTitle,
                color = NesTheme.colors.textHeading,
                style = NesTypography.textBoldLg
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        NesText(
            text = typeBody,
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase
        )

        // The button and its spacer exist only inside this block, so a section without a title
        // ends at the body text.
        buttonTitle?.let {
            Spacer(modifier = Modifier.height(16.dp))
            NesButton(
                text = buttonTitle,
                type = NesButtonType.primary,
                enabled = isLoggedIn
            ) {
                 onClick?.invoke()
            }
        }
    }
}

/**
 * Logged-in state: both sections are shown with enabled buttons and no warnings.
 */
@PreviewDayNight
@Composable
fun AddCardScreenLoggedInPreview() {
    NesTheme {
        AddCardScreen(
            interaction = object : AddCardInteraction {
                override fun onOVChipcardSelected() {}

                override fun onPaymentCardSelected() {}

                override fun onLoginSelected() {}
            },
            isLoggedIn = true,
            showPaymentCard = true
        )
    }
}

/**
 * Logged-out state: both buttons are disabled, and one warning appears under each section.
 */
@PreviewDayNight
@Composable
fun AddCardScreenLoggedOutPreview() {
    NesTheme {
        AddCardScreen(
            interaction = object : AddCardInteraction {
                override fun onOVChipcardSelected() {}

                override fun onPaymentCardSelected() {}

                override fun onLoginSelected() {}
            },
            isLoggedIn = false,
            showPaymentCard = true
        )
    }
}
