/*
 * Renders a list of payment methods as cards. PaymentButtonGroup stacks them in a column. When
 * there is more than one, it wraps each card in PaymentTypeButton, a radio-role selectable, so a
 * tap reports that item through onItemChecked. The checked mark comes only from each item's
 * selected flag; neither composable holds state, so the caller must pass an updated list for the
 * selection to move. Both branches build PaymentCard the same way, passing the item's card number
 * colour through determineColor together with NesTheme.colors.textLight.
 */
package nl.ns.nessie.accompanist.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.determineColor

/**
 * Forwards taps to onClick but never changes selected itself. Role.RadioButton tells accessibility
 * services that these buttons form a one-of-many choice.
 */
@Composable
fun PaymentTypeButton(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) =
    NesSelectable(
        modifier = modifier,
        checked = selected,
        onClick = onClick,
        role = Role.RadioButton,
        contentPadding = PaddingValues(contentPadding)
    ) {
        content()
    }

@Composable
fun PaymentButtonGroup(
    buttons: List<PaymentButtonInfo>,
    cardImageContent: @Composable (String) -> Unit,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(12.dp),
    onItemChecked: (item: PaymentButtonInfo) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list falls to the else branch, where forEach draws nothing and leaves an empty
        // column; two or more items each get their own button.
        when (buttons.size) {
            // A single payment method is shown as a plain card, without a selectable button
            1 -> buttons
                .first()
                .let {
                    PaymentCard(
                        title = it.title,
                        cardImageUrl = it.cardImageUrl,
                        cardImageContent = cardImageContent,
                        subtitle = it.subTitle,
                        cardNumber = it.cardNumberText,
                        cardNumberColor = determineColor(NesTheme.colors.textLight, color = it.cardNumberColor),
                        showCardNumber = it.cardNumberVisible
                    )
                }

            else ->
                buttons.forEach { buttonInfo ->
                    PaymentTypeButton(
                        selected = buttonInfo.selected,
                        onClick = { onItemChecked(buttonInfo) }
                    ) {
                        // The surrounding onClick captures this buttonInfo, so tapping the third
                        // button hands the third list item to onItemChecked.
                        PaymentCard(
                            title = buttonInfo.title,
                            cardImageUrl = buttonInfo.cardImageUrl,
                            cardImageContent = cardImageContent,
                            subtitle = buttonInfo.subTitle,
                            cardNumber = buttonInfo.cardNumberText,
                            cardNumberColor = determineColor(NesTheme.colors.textLight, color = buttonInfo.cardNumberColor),
                            showCardNumber = buttonInfo.cardNumberVisible
                        )
                    }
                }
        }
    }
}

/**
 * Every PaymentTypeButton gets this padding on all four sides; the single-card branch gets none.
 */
private val contentPadding = 16.dp
