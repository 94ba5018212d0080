package nl.ns.feature.travelassistance.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.travelassistance.booking.model.AssistanceServicePoint
import nl.ns.nessie.components.form.NesToggle
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Chooses between an editable and a read-only row from the service point's canChangeAssistance
 * flag. Both show the same message and needAssistance value, but onCheckChanged is passed on only
 * when editing is allowed.
 */
@Composable
fun AssistanceRow(
    servicePoint: AssistanceServicePoint,
    type: AssistanceRowType,
    onCheckChanged: (Boolean) -> Unit,
) {

    // Only transfers get a station header. For ORIGIN and DESTINATION, station stays null, so the
    // shared layout leaves out its header line.
    val station = when (type) {
        AssistanceRowType.TRANSFER -> servicePoint.stationName
        else -> null
    }

    when (servicePoint.canChangeAssistance) {
        true -> AssistanceChoice(
            type = type,
            needAssistance = servicePoint.needAssistance,
            message = servicePoint.message,
            station = station,
            onCheckChanged = onCheckChanged,
        )

        // This read-only branch never passes on onCheckChanged, so nothing in this row can change
        // the value.
        false -> AssistanceSummary(
            type = type, message = servicePoint.message, needAssistance = servicePoint.needAssistance,
            station = station,
        )
    }
}

/**
 * Shows needAssistance as a toggle and forwards each toggle change to onCheckChanged.
 * needAssistance itself is not updated here, so the toggle moves only when the caller supplies a
 * new value.
 */
@Suppress("LongParameterList")
@Composable
internal fun AssistanceChoice(
    modifier: Modifier = Modifier,
    type: AssistanceRowType,
    needAssistance: Boolean,
    message: String?,
    station: String? = null,
    onCheckChanged: (Boolean) -> Unit,
) {
    // Built only when station is non-null, by putting a space and the station name after a
    // localized prefix. For example, station "Utrecht" gives "<prefix> Utrecht".
    val header = station?.let { "${stringResource(id = R.string.pas_overstap_op_station)} $station" }
    // Covers all three row types without an else branch, so adding a type stops this from
    // compiling until that type gets a title.
    val titleRes = when (type) {
        AssistanceRowType.ORIGIN -> R.string.pas_assistentie_bij_instap
        AssistanceRowType.TRANSFER -> R.string.pas_assistentie_bij_overstap
        AssistanceRowType.DESTINATION -> R.string.pas_assistentie_bij_uitstap
    }
    AssistanceRow(
        modifier = modifier,
        header = header,
        message = message,
        title = stringResource(id = titleRes),
    ) {
        NesToggle(
            checked = needAssistance,
            onCheckedChange = onCheckChanged,
        )
    }
}

/**
 * Uses the same header and title logic as AssistanceChoice, but the trailing slot shows a
 * localized yes or no text instead of a toggle.
 */
@Composable
private fun AssistanceSummary(
    modifier: Modifier = Modifier,
    type: AssistanceRowType,
    message: String?,
    needAssistance: Boolean,
    station: String? = null,
) {
    val header = station?.let { "${stringResource(id = R.string.pas_overstap_op_station)} $station" }
    val titleRes = when (type) {
        AssistanceRowType.ORIGIN -> R.string.pas_assistentie_bij_instap
        AssistanceRowType.TRANSFER -> R.string.pas_assistentie_bij_overstap
        AssistanceRowType.DESTINATION -> R.string.pas_assistentie_bij_uitstap
    }
    AssistanceRow(
        modifier = modifier,
        header = header,
        message = message,
        title = stringResource(id = titleRes),
    ) {
        // These strings come from the non-legacy localization R, while the title strings come from
        // the imported legacy R.
        val summaryRes = when (needAssistance) {
            true -> nl.ns.framework.localization.content.R.string.global_yes
            false -> nl.ns.framework.localization.content.R.string.global_no
        }
        NesText(
            text = stringResource(summaryRes),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.textBoldBase,
        )
    }
}

/**
 * Lays out an optional header, then a row with the title on the left and the caller's content
 * pushed right by SpaceBetween, then an optional message. A null header or message leaves out that
 * text entirely.
 */
@Composable
fun AssistanceRow(
    modifier: Modifier = Modifier,
    header: String? = null,
    title: String,
    message: String?,
    content: @Composable () -> Unit,
) {
    NesTheme {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            header?.let {
                NesText(
                    modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
                    text = it,
                    color = NesTokens.colors.contentTextDefault,
                    style = NesTypography.textLg,
                )
            }
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                NesText(
                    modifier = Modifier.padding(vertical = 4.dp),
                    text = title,
                    color = NesTokens.colors.contentTextDefault,
                    style = NesTypography.textBoldLg,
                )
                // Drawn as the row's trailing element, after the title.
                content()
            }
            // The message uses a stronger text color than the title and header.
            message?.let {
                NesText(modifier = Modifier.padding(top = 12.dp, bottom = 4.dp), text = it, color = NesTokens.colors.contentTextStrong, style = NesTypography.textBase)
            }
        }
    }
}
