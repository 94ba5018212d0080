/*
 * Renders alerts as message bars stacked top to bottom, plus a themed preview with one alert of
 * each of three types. JvmName fixes the generated class name seen from Java.
 */
@file:JvmName("MivaTecAlertViewKt")

package nl.ns.component.planner.alert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.theme.NesTheme

@Composable
fun MivaTecAlerts(alerts: List<Alert>, modifier: Modifier = Modifier) {
    // An empty list emits no Column at all, so the modifier goes unused and the alerts take up no
    // space.
    if (alerts.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            alerts.forEach {
                // Bars follow list order and are aligned to the start edge, with the alert's
                // message as the label.
                NesMessageBar(it.type, label = it.message)
            }
        }
    }
}

@Preview
@Composable
fun MivaTecAlertsList() {
    NesTheme {
        MivaTecAlerts(
            alerts = listOf(
                Alert(NesMessageBarType.error, "This is an error."),
                Alert(NesMessageBarType.warning, "This is a warning."),
                Alert(
                    NesMessageBarType.informative,
                    "This is an informative message. It wants to tell you something."
                ),
            )
        )
    }
}
