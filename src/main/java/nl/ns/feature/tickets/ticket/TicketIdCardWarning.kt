/*
 * Shows the id card warning text with a tappable info icon that toggles a longer description below
 * it. Tapping flips a remembered flag, and each tap that opens the description launches a
 * coroutine that hides it again after five seconds. AnimatedVisibility reads the same flag, so the
 * description slides in and out whenever the flag changes. The composable applies NesTheme itself,
 * so callers need not wrap it.
 */
package nl.ns.feature.tickets.ticket

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.icons.nes_ic_16x16_info
import nl.ns.nessie.modifiers.nesClickable
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TicketIdCardWarning() {
    NesTheme {
        // The flag survives recomposition but resets to hidden when the composable leaves the
        // composition.
        var showInfo by remember { mutableStateOf(false) }
        // The scope is tied to this composable, so pending hide timers are cancelled when it
        // leaves the composition.
        val coroutineScope = rememberCoroutineScope()

        Row(verticalAlignment = Alignment.CenterVertically) {
            NesText(stringResource(id = nl.ns.feature.tickets.R.string.ticket_readable_with_id_card_warning_text), style = NesTypography.textBase)
            Spacer(modifier = Modifier.width(2.dp))
            Icon(
                imageVector = nes_ic_16x16_info,
                contentDescription = stringResource(id = nl.ns.framework.localization.content.R.string.help_and_support_title),
                modifier = Modifier
                    .nesClickable(nesContentDescription = stringResource(id = nl.ns.framework.localization.content.R.string.help_and_support_title), forceFoldedInAccessibility = true) {
                        // A tap while the description is shown hides it at once, without waiting
                        // for the timer.
                        showInfo = !showInfo
                        // Only an opening tap starts a timer; a closing tap starts none.
                        if (showInfo) {
                            coroutineScope.launch {
                                // For example, a tap at 0 s shows the text and this coroutine sets
                                // the flag back to false at 5 s.
                                delay(5_000L)
                                showInfo = false
                            }
                        }
                    }
            )
        }

        // The description animates in and out with the flag rather than appearing abruptly.
        AnimatedVisibility(visible = showInfo) {
            NesText(stringResource(id = nl.ns.feature.tickets.R.string.ticket_readable_with_id_card_warning_text_description), style = NesTypography.textSm)
        }
    }
}

@PreviewDayNight
@Composable
fun TicketIdCardWarningPreview() {
    NesTheme {
        TicketIdCardWarning()
    }
}
