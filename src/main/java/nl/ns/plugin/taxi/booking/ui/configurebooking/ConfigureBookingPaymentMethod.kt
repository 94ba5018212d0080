/*
 * Renders the payment section as an outlined tile holding one row. On the left, the card title
 * sits above the card number; on the right, a business card visual is built from the same number.
 * All content is read from the Payment model, and nothing here reacts to input.
 */
package nl.ns.plugin.taxi.booking.ui.configurebooking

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
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.plugin.taxi.booking.domain.model.Payment
import nl.ns.plugin.taxi.booking.ui.common.BusinessCardWithGenericNumber
import nl.ns.plugin.taxi.booking.ui.common.TaxiSection

@Composable
fun ConfigureBookingPaymentMethodSection(payment: Payment) {
    TaxiSection(
        title = payment.title,
        subtitle = payment.text
    ) {
        // The border is drawn on the tile itself, so the row content sits inside the outlined
        // shape.
        NesTileContainer(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = NesTokens.applied.formColorBorder,
                    shape = nesShapes.medium
                ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {
                        // Only merges the row into a single accessibility node
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weighted children are measured after unweighted ones, so this column takes
                // whatever width the business card leaves. With no other weighted child in the
                // row, the value 2 acts like any positive weight.
                Column(
                    modifier = Modifier.weight(2F),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null title or card number is shown as an empty text instead of failing.
                    NesText(
                        text = payment.card.title.orEmpty(),
                        modifier = Modifier.padding(bottom = 4.dp),
                        style = NesTokens.typography.bodyDefault,
                        color = NesTokens.colors.contentTextStrong
                    )
                    NesText(
                        text = payment.card.cardNumber.orEmpty(),
                        style = NesTokens.typography.labelSM,
                        color = NesTokens.colors.contentTextSubtle
                    )
                }
                // Receives the raw card number, so a null number reaches it as null while the text
                // beside it shows an empty string.
                BusinessCardWithGenericNumber(
                    genericNumber = payment.card.cardNumber
                )
            }
        }
    }
}
