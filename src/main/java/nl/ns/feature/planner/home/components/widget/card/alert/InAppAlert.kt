/*
 * Renders the home-screen alert widget from the view model's current alert and sends user actions
 * back to it. The alert's type picks the card: non-urgent alerts get AlertCard with close, button
 * and read-more callbacks, urgent ones get a click on the whole card, and null draws nothing.
 */
package nl.ns.feature.planner.home.components.widget.card.alert

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.feature.planner.home.components.widget.WidgetContentViewModel
import nl.ns.feature.planner.home.components.widget.util.homeScreenWidgetModifier
import nl.ns.lib.inappalerting.domain.model.InAppAlert

@Composable
internal fun InAppAlert(viewModel: WidgetContentViewModel) {
    // Collection pauses while the lifecycle is below STARTED, and each new value recomposes the
    // branch below.
    val alert = viewModel.inAppAlert.collectAsStateWithLifecycle().value
    when (alert) {
        is InAppAlert.NonUrgentAlert -> AlertCard(
            modifier = Modifier.homeScreenWidgetModifier(),
            inAppAlert = alert,
            onCloseClick = if (alert.isDismissible) {
                { closeInAppAlert(viewModel, alert) }
            } else {
                // A close callback exists only for dismissible alerts.
                null
            },
            onCtaClick = { handleAlertButtonClick(viewModel, alert, it) },
            onReadMoreClick = { handleReadMoreClick(viewModel, alert, it) },
        )
        is InAppAlert.Urgent -> UrgentAlertCard(
            modifier = Modifier
                .homeScreenWidgetModifier()
                .clickable {
                    // An urgent tap goes to the same button-clicked handler that the non-urgent
                    // CTA uses.
                    handleUrgentAlertClick(viewModel, alert)
                },
            inAppAlert = alert,
        )
        null -> { /* Do nothing, there's no alert */ }
    }
}

private fun closeInAppAlert(model: WidgetContentViewModel, alert: InAppAlert) = model.onInAppAlertClosed(alert)
private fun handleAlertButtonClick(model: WidgetContentViewModel, alert: InAppAlert, url: String) = model.onInAppAlertButtonClicked(alert)
private fun handleReadMoreClick(model: WidgetContentViewModel, alert: InAppAlert, url: String) = model.onInAppAlertReadMoreClicked(alert)
private fun handleUrgentAlertClick(model: WidgetContentViewModel, alert: InAppAlert) = model.onInAppAlertButtonClicked(alert)
