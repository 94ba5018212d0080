/*
 * Shows the booking's payment method as a bordered tile inside a titled section. The card title
 * and number are stacked in a column on the left, and a business-card graphic beside them is given
 * the same card number. All text comes from the Payment model, and no state is held or changed
 * here.
 */
package nl.ns.feature.taxi.ui.configurebooking

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.feature.taxi.domain.model.Payment
import nl.ns.feature.taxi.ui.common.BusinessCardWithGenericNumber
import nl.ns.feature.taxi.ui.common.TaxiSection
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun ConfigureBookingPaymentMethodSection(
    payment: Payment
) {
    TaxiSection(
        title = payment.title,
        description = payment.text,
    ) {
        NesTileContainer(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = NesTokens.applied.formColorBorder,
                    shape = nesShapes.medium
                ),
            contentPadding = 0.dp,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    NesText(
                        text = payment.card.title ?: "",
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = NesTokens.colors.contentTextStrong,
                        textStyle = NesTypography.textBase,
                    )
                    NesText(
                        text = payment.card.cardNumber ?: "",
                        color = NesTokens.colors.contentTextSubtle,
                        textStyle = NesTypography.textSm,
                    )
                }
                BusinessCardWithGenericNumber(
                    cardNumber = payment.card.cardNumber
                )
            }
        }
    }
}
