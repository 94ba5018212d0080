/*
 * Draws a bottom sheet for sharing a co-travel discount, with a header, an inline message, an
 * optional student permission section and action buttons. The public composable hands State to
 * three slots of NesBottomSheet (topBar, bottomBar and content), and each slot reads only the
 * State it is given. No state is held here: every click and checkbox change goes to a callback on
 * the interaction object. The checkbox therefore shows a new value only after the caller passes in
 * an updated State.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.sheet.NesBottomSheetHeaderFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.checkbox.NesCheckbox
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.sheet.NesBottomSheet
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.plugin.cotraveldiscount.R

/**
 * Kotlin evaluates the default interaction argument on each call, so a call without it builds a
 * new instance every recomposition.
 */
@Composable
internal fun ShareCoTravelDiscountErrorBottomSheet(
    modifier: Modifier = Modifier,
    state: State,
    interaction: ShareCoTravelDiscountErrorBottomSheetInteraction = ShareCoTravelDiscountErrorBottomSheetInteraction(),
) {
    NesBottomSheet(
        modifier = modifier,
        topBar = { paddingValues ->
            buildSheetHeader(state, interaction, paddingValues)
        },
        bottomBar = { paddingValues ->
            buildActionButtons(state, interaction, paddingValues)
        },
        content = {
            buildBodyContent(state, interaction)
        }
    )
}

@Composable
private fun buildSheetHeader(
    state: State,
    interaction: ShareCoTravelDiscountErrorBottomSheetInteraction,
    paddingValues: PaddingValues
) {
    // The padding that the sheet passes to its topBar slot is applied here, so the header stays
    // inside the space the sheet reserves.
    NesBottomSheetHeaderFullyOpaque(
        title = state.sheetHeader.resolve(),
        modifier = Modifier.padding(paddingValues),
        onCloseClicked = interaction.onCloseButtonClick
    )
}

@Composable
private fun buildActionButtons(
    state: State,
    interaction: ShareCoTravelDiscountErrorBottomSheetInteraction,
    paddingValues: PaddingValues
) {
    Column(
        modifier = Modifier.padding(paddingValues),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both buttons report to the same onActionButtonClick callback and pass their own action
        // object, so the caller tells them apart by that object. Only this button shows a loading
        // state.
        NesButton(
            text = state.mainButton.label.resolve(),
            onClick = { interaction.onActionButtonClick.invoke(state.mainButton) },
            isLoading = state.isMainButtonLoading
        )

        // The secondary button appears only when one is set, and is styled as tertiary. The Column
        // places it 8.dp below the main button.
        state.secondaryButton?.let { action ->
            NesButton(
                text = action.label.resolve(),
                onClick = { interaction.onActionButtonClick.invoke(action) },
                type = NesButtonType.Tertiary
            )
        }
    }
}

@Composable
private fun buildBodyContent(
    state: State,
    interaction: ShareCoTravelDiscountErrorBottomSheetInteraction
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inline message is always shown. When isWarning is false it uses the Success style.
        // If message.button is null, buttonLabel is null and the click callback receives a null
        // url.
        state.inlineMessage.let { message ->
            NesMessageInline(
                subtext = message.message,
                type = if (message.isWarning) {
                    NesMessageInlineType.Warning
                } else {
                    NesMessageInlineType.Success
                },
                onButtonClick = { interaction.onInlineMessageButtonClick.invoke(message.button?.url) },
                label = message.title,
                buttonLabel = message.button?.text
            )
        }

        // The student section and the 40.dp gap above it appear only when studentContent is
        // non-null. The 24.dp spacer after it is always added.
        state.studentContent?.let { contentStudent ->
            Spacer(modifier = Modifier.height(40.dp))
            StudentSection(
                studentContent = contentStudent,
                onPermissionChange = interaction.onStudentProductCheckPermissionChange
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Emits its children straight into the caller's Column, since it has no layout of its own. Its
 * texts come from string resources, and studentContent supplies only the checkbox value and the
 * warning flag.
 */
@Composable
private fun StudentSection(
    studentContent: State.StudentContent,
    onPermissionChange: (Boolean) -> Unit
) {
    NesText(
        text = stringResource(R.string.co_travel_discount_widget_bottom_sheet_student_title),
        style = NesTypography.textBoldLg,
        color = NesTokens.colors.contentTextDefault
    )

    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing3))

    NesText(
        text = stringResource(R.string.co_travel_discount_widget_bottom_sheet_student_body_text),
        style = NesTypography.textBase,
        color = NesTokens.colors.contentTextStrong
    )

    Spacer(modifier = Modifier.height(24.dp))

    NesCheckbox(
        text = stringResource(R.string.co_travel_discount_widget_bottom_sheet_student_checkbox_text),
        checked = studentContent.hasPermission,
        onCheckedChange = onPermissionChange
    )

    // The error text depends only on showPermissionWarning, which the caller sets separately from
    // hasPermission.
    if (studentContent.showPermissionWarning) {
        NesErrorMessage(
            text = stringResource(R.string.co_travel_discount_widget_bottom_sheet_student_error_text)
        )
    }
}
