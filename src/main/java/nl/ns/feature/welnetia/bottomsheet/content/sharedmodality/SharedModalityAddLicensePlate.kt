/*
 * Shows a bottom-sheet form where the user types a license plate and confirms or dismisses it. The
 * typed text is kept only in local Compose state; nothing reaches LicensePlateInteraction until a
 * button is pressed. The header's close button hides the soft keyboard and reports a close. The
 * continue button hides the keyboard, passes the current text to onLicensePlateChanged, and then
 * reports a close, so the value arrives before the close is handled.
 */
package nl.ns.feature.welnetia.bottomsheet.content.sharedmodality

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.components.form.NesFormRow
import nl.ns.nessie.components.form.NesTextField
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.icons.R as RNesIcons

/**
 * The text is passed on unvalidated, so pressing continue with an empty field sends "" to
 * onLicensePlateChanged.
 */
@Composable
fun AddLicensePlate(
    licensePlateInteraction: LicensePlateInteraction,
) {
    // The controller can be null when no software keyboard is available, which is why every hide
    // call uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The field always starts empty and is never pre-filled from the interaction. Because this is
    // remember and not rememberSaveable, the text is lost once this composable leaves the
    // composition.
    val licensePlateState = remember { mutableStateOf("") }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The trailing lambda becomes Header's onRemove. Closing this way drops the typed text,
        // because onLicensePlateChanged is never called on this path.
        Header {
            keyboardController?.hide()
            licensePlateInteraction.onCloseButtonClicked()
        }
        // The padding sits on this inner column, not the outer one, so Header can span the full
        // width and pad its own heading.
        Column(
            modifier = Modifier
                .padding(horizontal = NesTheme.dimens.spacing_4)
                .padding(bottom = NesTheme.dimens.spacing_6),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_3))

            NesText(
                text = stringResource(R.string.welnetia_detail_shared_modality_add_license_plate_explanation),
                style = NesTokens.typography.bodyDefault,
                color = NesTokens.colors.contentTextSubtle
            )
            Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_6))
            NesFormRow(label = stringResource(R.string.welnetia_detail_shared_modality_add_license_plate_text_field_title)) {
                NesText(
                    text = stringResource(R.string.welnetia_detail_shared_modality_add_license_plate_text_field_subtitle),
                    style = NesTokens.typography.bodyDefault,
                    color = NesTokens.colors.contentTextSubtle
                )
                Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_3))
                // This is a controlled field: it shows only what licensePlateState holds, so
                // without the write-back in onValueChange typed characters would not appear. Every
                // edit is accepted as-is, with no filtering or length limit.
                NesTextField(
                    value = licensePlateState.value,
                    onValueChange = { licenseNumber ->
                        licensePlateState.value = licenseNumber
                    },
                    textStyle = NesTokens.typography.bodyDefault.toTextStyle()
                )
            }
            Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_4))
            // The order matters: the keyboard is hidden, then the value is reported, then the
            // close. Typing "AB-123-C" sends exactly that string before onCloseButtonClicked runs.
            NesButton(
                text = stringResource(R.string.welnetia_detail_shared_modality_add_license_plate_continue_button_text),
                onClick = {
                    keyboardController?.hide()
                    licensePlateInteraction.onLicensePlateChanged(licensePlateState.value)
                    licensePlateInteraction.onCloseButtonClicked()
                }
            )
        }
    }
}

@Composable
@PreviewDayNight
fun AddLicensePlatePreview() {
    NesTheme {
    }
}

/**
 * With SpaceBetween on a full-width row, the heading stays at the start and the close icon is
 * pushed to the end.
 */
@Composable
private fun Header(onRemove: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NesHeading(
            text = stringResource(id = R.string.welnetia_detail_shared_modality_add_license_plate_title),
            modifier = Modifier.padding(start = NesTheme.dimens.spacing_4),
            style = NesTokens.typography.heading3.toTextStyle()
        )
        // The click only forwards to onRemove; hiding the keyboard is left to the caller's lambda.
        NesIconButton(
            icon = RNesIcons.drawable.ic_nes_32x32_close,
            contentDescription = stringResource(R.string.travel_planner_form_button_remove_via_accessibility),
            type = NesButtonType.Tertiary,
            size = NesButtonSize.Compact,
            onClick = { onRemove() }
        )
    }
}
