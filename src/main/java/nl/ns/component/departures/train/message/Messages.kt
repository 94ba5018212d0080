/*
 * Renders the text lines under a departure time. Any messages attached to the time take precedence
 * and are stacked in a column, coloured by their style. Only when there are none is a via line
 * shown, and with neither nothing is drawn.
 */
package nl.ns.component.departures.train.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import io.mockk.mockk
import java.time.LocalDateTime
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.departures.domain.model.getViaText
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.train.Message
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun Messages(
    time: DepartureTime,
    modifier: Modifier = Modifier,
) {
    if (time.messages.isNotEmpty()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier,
        ) {
            // Every message becomes its own text line, in list order.
            time.messages.forEachIndexed { index: Int, message: Message ->
                val color = when (message.style) {
                    // Warnings use the critical colour and info uses the strong text colour.
                    Message.Style.WARNING -> NesTokens.colors.systemCriticalDefault
                    Message.Style.INFO -> NesTokens.colors.contentTextStrong
                }
                // Only messages before the last get spacing2 below them, so the gap sits between
                // lines. For three messages, indices 0 and 1 get spacing and index 2 does not.
                val bottomSpace =
                    if (index != time.messages.lastIndex) NesTheme.dimens.spacing2 else Dp.Unspecified
                NesText(
                    text = message.message,
                    style = NesTypography.textSm,
                    color = color,
                    modifier = Modifier.padding(
                        bottom = bottomSpace,
                    ),
                )
            }
        }
    } else if (time.getViaText() != null) {
        // A cancelled departure shows its via line in the softer gentle colour.
        val color = when (time.isCancelled) {
            true -> NesTokens.colors.contentTextGentle
            false -> NesTokens.colors.contentTextStrong
        }
        // The via text fills the vertrektijden_via resource. The empty-string fallback only
        // satisfies the type, since the branch already checked for null.
        NesText(
            text = stringResource(R.string.vertrektijden_via, time.getViaText() ?: ""),
            style = NesTypography.textSm,
            color = color,
            modifier = modifier,
        )
    }
}
