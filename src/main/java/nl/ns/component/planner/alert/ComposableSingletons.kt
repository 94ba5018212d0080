/*
 * Holds three fixed composable lambdas, each rendering MivaTecAlerts with one hard-coded alert of
 * a single message bar type. As object properties, each lambda is created once and reused on every
 * read.
 */
package nl.ns.component.planner.alert

import androidx.compose.runtime.Composable
import nl.ns.nessie.components.message.bar.NesMessageBarType

internal object ComposableSingletons {
    val warningAlertContent: @Composable () -> Unit = {
        MivaTecAlerts(alerts = listOf(Alert(NesMessageBarType.warning, "This is a warning.")))
    }

    val errorAlertContent: @Composable () -> Unit = {
        MivaTecAlerts(alerts = listOf(Alert(NesMessageBarType.error, "This is an error.")))
    }

    val informativeAlertContent: @Composable () -> Unit = {
        MivaTecAlerts(
            alerts = listOf(
                Alert(
                    NesMessageBarType.informative,
                    "This is an informative message."
                )
            )
        )
    }
}
