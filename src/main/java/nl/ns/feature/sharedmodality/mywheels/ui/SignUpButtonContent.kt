/*
 * Calls MyWheelsActionOrCancelButtons with the sign-up label and the Nessie external icon as the
 * primary action's end icon, and passes no-op callbacks for both actions.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

import androidx.compose.runtime.Composable

object SignUpButtonContent {
    @Composable
    operator fun invoke() {
        MyWheelsActionOrCancelButtons(
            primaryAction = NoOpPrimaryAction,
            secondaryAction = NoOpSecondaryAction,
            primaryActionTextResId = nl.ns.framework.localization.content.R.string.maas_mywheels_sign_up_sign_up_button_text,
            primaryActionEndIconResId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
        )
    }
}
