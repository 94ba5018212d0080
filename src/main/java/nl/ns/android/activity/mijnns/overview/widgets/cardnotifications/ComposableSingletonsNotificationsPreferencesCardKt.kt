/*
 * Holds two fixed composable renderings of NotificationsPreferencesCard, one for a consumer card
 * and one for a business card. Both are not loading and have only check-in turned on. Both use the
 * no-op interaction, so toggling does nothing.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications

import androidx.compose.runtime.Composable
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal object ComposableSingletonsNotificationsPreferencesCardKt {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        NotificationsPreferencesCard(
            state = CardNotificationsViewModel.State(false, true, false, false),
            interaction = NoOpNotificationsPreferencesCardInteraction,
            cardType = MyOvChipcard.OvChipcardType.CONSUMER
        )
    }

    /**
     * Same state as lambda1, so only the card type differs between the two renderings.
     */
    @JvmField
    var lambda2: @Composable () -> Unit = {
        NotificationsPreferencesCard(
            state = CardNotificationsViewModel.State(false, true, false, false),
            interaction = NoOpNotificationsPreferencesCardInteraction,
            cardType = MyOvChipcard.OvChipcardType.BUSINESS
        )
    }
}
