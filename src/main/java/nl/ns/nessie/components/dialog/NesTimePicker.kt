/*
 * Shows a modal dialog for picking a time of day by wrapping the platform TimePicker view in a
 * Compose Dialog with a coloured header and Cancel and OK buttons. NesTimePicker keeps the chosen
 * time in a state seeded from its time argument. CustomTimeView pushes that value into the Android
 * view and writes each user change back into it. Only OK passes the held time to onTimeSelected;
 * both buttons then close through onDismissRequest, while dismissing outside the buttons reports
 * no time.
 */
package nl.ns.nessie.components.dialog

import android.content.Context
import android.widget.TimePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.time.LocalTime
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSettings
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.localNesButtonProvider
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * The default time is remembered per call site, so recomposition does not reset it to a later now.
 * If time is null and the user never moves the picker, OK reports null.
 */
@Composable
fun NesTimePicker(
    onTimeSelected: (time: LocalTime?) -> Unit,
    onDismissRequest: () -> Unit,
    time: LocalTime? = remember { LocalTime.now() },
    okTag: String? = null,
    cancelTag: String? = null,
    is24HourView: Boolean = true,
) {
    // Keyed on time, so a new time from the caller replaces any unconfirmed edit. For example, the
    // caller passes 09:30 and the user turns to 10:15: the state holds 10:15 until OK, unless the
    // caller passes another time first.
    val selectedTime = remember(time) { mutableStateOf(time) }

    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties()) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .background(NesTokens.colors.contentBackgroundElevated, RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(
                        NesTokens.colors.brandSecondaryDefault,
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                    )
                    .padding(NesTheme.dimens.spacing4),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header label is uppercased with the current locale list, so case rules
                // follow the user's locale.
                val selectTimeText =
                    AnnotatedString(stringResource(id = R.string.nes_timepicker_select_time))
                        .toUpperCase(LocaleList.current)
                Text(
                    text = selectTimeText,
                    color = NesTokens.colors.contentTextInverse,
                    style = NesTypography.textBase,
                )
            }
            // Each change writes selectedTime, which recomposes and feeds the same value back into
            // the view's update block.
            CustomTimeView(
                onTimeChanged = { selectedTime.value = it },
                time = selectedTime.value,
                is24HourView = is24HourView,
            )
            Spacer(modifier = Modifier.size(NesTheme.dimens.spacing2))
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(
                        end = NesTheme.dimens.spacing2,
                        bottom = NesTheme.dimens.spacing2,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons read the shared tertiary, wrapping settings from this composition
                // local instead of taking them as arguments.
                CompositionLocalProvider(
                    localNesButtonProvider provides tertiaryButtonSettings,
                ) {
                    NesButton(
                        stringResource(R.string.nes_timepicker_cancel),
                        testTag = cancelTag,
                        onClick = { onDismissRequest() },
                    )
                    // The time is reported before the dialog is dismissed, so the caller has the
                    // value before the dialog closes.
                    NesButton(
                        stringResource(R.string.nes_timepicker_ok),
                        testTag = okTag,
                        onClick = {
                            onTimeSelected(selectedTime.value)
                            onDismissRequest()
                        },
                    )
                }
            }
        }
    }
}

/**
 * Bridges the Android TimePicker into Compose. The view is created once by the factory and
 * reconfigured in update whenever the inputs change.
 */
@Composable
private fun CustomTimeView(
    onTimeChanged: (LocalTime) -> Unit,
    time: LocalTime? = null,
    is24HourView: Boolean = true,
) {
    // The update block sets the listener again each time it runs, so the view always calls the
    // latest onTimeChanged lambda. A null time leaves the view's current hour and minute
    // untouched.
    AndroidView(
        factory = { context: Context ->
            TimePicker(context)
        },
        modifier = Modifier
            .wrapContentSize(),
        update = {
            time?.apply {
                it.hour = this.hour
                it.minute = this.minute
            }
            it.setIs24HourView(is24HourView)
            it.setOnTimeChangedListener { timePicker, hour, minute ->
                val newTime = LocalTime.of(hour, minute)
                onTimeChanged(newTime)
            }
        },
    )
}

/**
 * This value is created once at file level and shared by both dialog buttons.
 */
private val tertiaryButtonSettings = NesButtonSettings(
    wrap = true,
    type = NesButtonType.tertiary,
)
