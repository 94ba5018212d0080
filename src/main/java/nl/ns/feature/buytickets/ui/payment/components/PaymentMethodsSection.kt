/*
 * Draws a payment-method picker from a PaymentMethods model: a heading, then one selectable row
 * for Ideal and one for credit card. Both rows go through one shared private composable. It lays
 * out a radio indicator, the method's name and a trailing icon area, and can reveal help text.
 * Selection comes only from each model's isSelected flag and is not stored here. Taps go up
 * through the two callbacks, so the caller must update the model for the rows to change. Icons
 * load asynchronously, and the image URL follows the system dark theme.
 */
package nl.ns.feature.buytickets.ui.payment.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nl.ns.lib.buytickets.domain.model.CreditCard
import nl.ns.lib.buytickets.domain.model.Ideal
import nl.ns.lib.buytickets.domain.model.PaymentMethods
import nl.ns.nessie.components.button.NesRadioButtonCanvas
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
public fun PaymentMethodsSection(
    modifier: Modifier = Modifier,
    paymentMethods: PaymentMethods,
    onPaymentMethodIdealClicked: () -> Unit,
    onPaymentMethodCreditCardClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        NesHeading(
            modifier = Modifier.padding(bottom = 8.dp),
            color = NesTokens.colors.contentTextDefault,
            text = paymentMethods.title,
            style = NesTokens.typography.heading3,
        )
        // Only the Ideal row gets bottom padding, which spaces it from the credit card row below.
        // The credit card row is last and needs none.
        IdealSection(
            modifier = Modifier.padding(bottom = 8.dp),
            ideal = paymentMethods.ideal,
            selected = paymentMethods.ideal.isSelected,
            onClick = onPaymentMethodIdealClicked,
        )
        CreditCardSection(
            card = paymentMethods.creditCard,
            selected = paymentMethods.creditCard.isSelected,
            onClick = onPaymentMethodCreditCardClicked,
        )
    }
}

@Composable
private fun CreditCardSection(
    modifier: Modifier = Modifier,
    card: CreditCard,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Passes no text, so the credit card row never shows a help line.
    PaymentMethodSelectable(
        modifier = modifier,
        selected = selected,
        onClick = onClick,
        name = card.name,
        content = {
            card.icons.forEach { icon ->
                AsyncImage(
                    model = if (isSystemInDarkTheme()) icon.darkModeUrl else icon.lightModeUrl,
                    contentDescription = icon.altText,
                    modifier = Modifier.size(26.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        },
    )
}

@Composable
private fun IdealSection(
    modifier: Modifier = Modifier,
    ideal: Ideal,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Passes ideal.text, so this row can reveal a help line when it is selected.
    PaymentMethodSelectable(
        modifier = modifier,
        selected = selected,
        onClick = { onClick() },
        name = ideal.name,
        text = ideal.text,
        content = {
            AsyncImage(
                model = if (isSystemInDarkTheme()) ideal.icon.darkModeUrl else ideal.icon.lightModeUrl,
                contentDescription = null,
                modifier = Modifier.size(26.dp),
                contentScale = ContentScale.Fit,
            )
        },
    )
}

@Composable
private fun PaymentMethodSelectable(
    modifier: Modifier = Modifier,
    name: String,
    text: String? = null,
    selected: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The whole full-width card is the tap target. Its checked state and Button role carry the
    // selection for accessibility.
    NesSelectable(
        modifier = modifier.fillMaxWidth(),
        checked = selected,
        role = Role.Button,
        onClick = onClick,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(16.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Clears the radio's own semantics so assistive tools read the row as one
                // selectable element rather than a nested control. Its checked look still mirrors
                // selected.
                NesRadioButtonCanvas(
                    modifier = Modifier.clearAndSetSemantics {},
                    checked = selected,
                )
                NesText(
                    style = NesTokens.typography.bodyDefaultStrong,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f),
                    color = if (selected) {
                        NesTokens.applied.formColorValueChecked
                    } else {
                        NesTokens.applied.formColorValueDefault
                    },
                    text = name,
                )
                content()
            }
            // The help text exists only when text is non-null. It then animates in and out as
            // selected changes.
            text?.let {
                AnimatedVisibility(visible = selected) {
                    NesText(
                        modifier = Modifier.padding(top = 8.dp),
                        color = NesTokens.applied.formColorHelptext,
                        style = NesTokens.typography.bodyDefault,
                        text = text,
                    )
                }
            }
        }
    }
}
