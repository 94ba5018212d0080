/*
 * Renders a vertical pair of buttons: a primary action button whose label, optional trailing icon
 * and loading flag come from the caller, with a fixed cancel button below it. Each button passes
 * its click to the matching caller callback, and the component keeps no state of its own. Three
 * previews show the buttons with an icon, without an icon, and while loading.
 */
package nl.ns.feature.sharedmodality.mywheels.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme

/**
 * labelRes is resolved with stringResource during composition; iconRes defaults to null, and in
 * that case no trailing icon is passed to the primary button.
 */
@Composable
fun MyWheelsActionOrCancelButtons(
    onPrimaryClick: () -> Unit,
    onCancelClick: () -> Unit,
    @StringRes labelRes: Int,
    @DrawableRes iconRes: Int? = null,
    isLoading: Boolean = false,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesButton(
            text = stringResource(labelRes),
            modifier = Modifier.testTag("MyWheels_action_button"),
            buttonType = NesButtonType.Primary,
            trailingIcon = iconRes,
            isLoading = isLoading,
            onClick = { onPrimaryClick() },
        )

        // A fixed 12 dp gap separates the primary and cancel buttons.
        Spacer(modifier = Modifier.height(12.dp))

        // The cancel button's label always comes from the same string resource, and it takes no
        // icon or loading flag from the caller.
        NesButton(
            text = stringResource(R.string.maas_mywheels_cancel_button_text),
            modifier = Modifier.testTag("MyWheels_cancel_button"),
            buttonType = NesButtonType.Tertiary,
            onClick = { onCancelClick() },
        )
    }
}

@Preview
@Composable
fun MyWheelsActionOrCancelButtonsWithIconPreview() {
    NesTheme {
        MyWheelsActionOrCancelButtons(
            onPrimaryClick = {},
            onCancelClick = {},
            labelRes = R.string.maas_mywheels_return_with_iso20022_custom_textWithIcon,
            iconRes = nl.ns.nessie.icons.R.drawable.knight_outlined_20_open_external_line,
        )
    }
}

@Preview
@Composable
fun MyWheelsActionOrCancelButtonsWithoutIconPreview() {
    NesTheme {
        MyWheelsActionOrCancelButtons(
            onPrimaryClick = {},
            onCancelClick = {},
            labelRes = R.string.maas_mywheels_return_vehicle_button_text,
        )
    }
}

/**
 * This preview sets isLoading to true so the primary button's loading appearance can be checked.
 */
@Preview
@Composable
fun MyWheelsActionOrCancelButtonsLoadingStatePreview() {
    NesTheme {
        MyWheelsActionOrCancelButtons(
            onPrimaryClick = {},
            onCancelClick = {},
            labelRes = R.string.maas_mywheels_return_vehicle_button_text,
            isLoading = true,
        )
    }
}
