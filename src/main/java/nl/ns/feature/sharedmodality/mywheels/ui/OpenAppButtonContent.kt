/*
 * Calls MyWheelsActionOrCancelButtons with the label for opening the MyWheels app and passes the
 * singleton no-op callbacks for both the primary and the secondary action.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

import androidx.compose.runtime.Composable

object OpenAppButtonContent {
    @Composable
    operator fun invoke() {
        MyWheelsActionOrCancelButtons(
            primaryAction = NoOpPrimaryAction,
            secondaryAction = NoOpSecondaryAction,
            primaryActionTextResId = nl.ns.framework.localization.content.R.string.maas_mywheels_business_card_not_eligible_open_my_wheels_app_button_text,
        )
    }
}
