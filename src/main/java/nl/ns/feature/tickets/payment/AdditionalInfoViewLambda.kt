/*
 * Renders the payment additional-information view with 16 dp padding and passes it two click
 * callbacks that do nothing.
 */
package nl.ns.feature.tickets.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.feature.tickets.ticket.InitiatePaymentAdditionalInformationView

internal object AdditionalInfoViewLambda {
    @Composable
    operator fun invoke() {
        InitiatePaymentAdditionalInformationView(Modifier.padding(16.dp), ::onFirstClick, ::onSecondClick)
    }

    /**
     * Passed by reference as the first callback; its empty body ignores clicks.
     */
    private fun onFirstClick() {}

    private fun onSecondClick() {}
}
