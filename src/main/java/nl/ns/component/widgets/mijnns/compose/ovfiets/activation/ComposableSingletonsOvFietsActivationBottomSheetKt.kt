/*
 * Holds reusable composable lambdas for the OV-fiets activation bottom sheet: a loading skeleton,
 * the content shown after activation, and previews that render the sheet in its Registered,
 * Loading and Activated states. The previews pass no-op interaction callbacks, so they only show
 * layout and never trigger actions. Each lambda is created once as a property of the object and
 * the same instance is returned on every access.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets.activation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import nl.ns.component.widgets.R
import nl.ns.component.widgets.mijnns.compose.ovfiets.activation.OvFietsActivationViewModel.OvFietsActivationInteraction
import nl.ns.component.widgets.mijnns.compose.ovfiets.activation.OvFietsActivationViewModel.RegistrationError
import nl.ns.component.widgets.mijnns.compose.ovfiets.activation.OvFietsActivationViewModel.ScreenState
import nl.ns.framework.localization.ResString
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesImage
import nl.ns.nessie.components.image.NesImageAspectRatio
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

internal object ComposableSingletonsOvFietsActivationBottomSheetKt {
    // Placeholder shown while the activation state is loading
    val skeletonContent: @Composable () -> Unit = {
        SkeletonView(120.dp)
        Spacer(modifier = Modifier.height(32.dp))
        SkeletonView(48.dp)
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * Shown after a successful activation: a panorama illustration, a divider, then the success
     * text. The spacers leave gaps of 12, 12 and 16 dp.
     */
    val activatedContent: @Composable () -> Unit = {
        NesImage(
            painterResource(R.drawable.ov_fiets_one_click_activated_image),
            null,
            null,
            aspectRatio = NesImageAspectRatio.Panorama,
        )
        Spacer(modifier = Modifier.height(12.dp))
        NesDivider(NesDividerType.Default)
        Spacer(modifier = Modifier.height(12.dp))
        NesText(
            stringResource(nl.ns.framework.localization.content.R.string.widget_ov_bike_activation_sheet_success_text),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * Previews the Registered state with a wrong-number warning as its RegistrationError, so the
     * error rendering can be checked.
     */
    val registeredPreview: @Composable () -> Unit = {
        OvFietsActivationBottomSheet(
            state = ScreenState.Registered(
                RegistrationError(
                    ResString.ResId(
                        nl.ns.framework.localization.content.R.string.widget_ov_bike_activation_sheet_wrong_number_warning,
                    ),
                ),
            ),
            interaction = OvFietsActivationInteraction({}, {}),
        )
    }

    /**
     * The Loading preview carries no error and reuses the same no-op interaction.
     */
    val loadingPreview: @Composable () -> Unit = {
        OvFietsActivationBottomSheet(
            state = ScreenState.Loading,
            interaction = OvFietsActivationInteraction({}, {}),
        )
    }

    /**
     * The Activated preview's callbacks do nothing, so taps in it have no effect.
     */
    val activatedPreview: @Composable () -> Unit = {
        OvFietsActivationBottomSheet(
            state = ScreenState.Activated,
            interaction = OvFietsActivationInteraction({}, {}),
        )
    }
}
