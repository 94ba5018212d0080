/*
 * Provides two composable previews of the error screen with fixed sample text. The first renders a
 * state without the e-ticket option and the second a state with it, so both layouts of the screen
 * can be viewed.
 */
package nl.ns.plugin.cotraveldiscount.error

import androidx.compose.runtime.Composable
import nl.ns.framework.localization.ResString

@Suppress("ObjectPropertyName")
internal object ComposableSingletons {
    val `lambda-1` = @Composable {
        CoTravelDiscountErrorScreen(
            state = State(
                title = ResString.String("MijnNS error"),
                message = ResString.String("SAP gave out, because the juicer broke during lunch hours. Please try again later."),
                showETicketOption = false,
            )
        )
    }

    val `lambda-2` = @Composable {
        CoTravelDiscountErrorScreen(
            state = State(
                title = ResString.String("Activation error"),
                message = ResString.String("You can not activate co-travel discount on your Albert Heijn Bonuskaart, you donkey! Zegeltjes erbij?"),
                showETicketOption = true,
            )
        )
    }
}
