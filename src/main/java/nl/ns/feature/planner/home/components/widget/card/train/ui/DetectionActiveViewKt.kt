/*
 * Builds the Compose layout of the card shown while train detection is active: an HTML-formatted
 * heading, a body text, then a column holding a primary confirmation button and a tertiary
 * settings button. Each button forwards its press to the optional DetectionActiveInteractions
 * through a small private helper. When the receiver is null, as in the day and night preview, the
 * card still renders but its buttons do nothing.
 */
package nl.ns.feature.planner.home.components.widget.card.train.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Renders with no receiver, so presses in the preview are ignored.
 */
@PreviewDayNight
@Composable
fun DetectionActivePreview() {
    NesTheme {
        DetectionActive(null)
    }
}

@Composable
fun DetectionActive(interactions: DetectionActiveInteractions?) {
    Column(
        modifier = Modifier.padding(NesLayout.spacing4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the title goes through fromHtml, so markup in that string becomes styling, while
        // the body below is shown as plain text.
        NesHeading(AnnotatedString.fromHtml(stringResource(R.string.widget_train_detection_is_active_title)), modifier = Modifier.padding(bottom = NesLayout.spacing4), style = NesTypography.heading2xl)
        NesText(stringResource(R.string.widget_train_detection_is_active_text), modifier = Modifier.padding(bottom = NesLayout.spacing4), style = NesTypography.textBase)
        // Adds to the bottom padding of the text, giving spacing4 plus spacing2 before the
        // buttons.
        Spacer(modifier = Modifier.height(NesLayout.spacing2))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NesButton(stringResource(R.string.widget_train_detection_button_acknowledge_introduction), onClick = { invokeConfirmation(interactions) })
            Spacer(modifier = Modifier.height(NesLayout.spacing2))
            NesButton(
                stringResource(R.string.widget_train_detection_button_settings),
                type = NesButtonType.tertiary,
                onClick = { invokeSettings(interactions) }
            )
        }
    }
}

/**
 * Safe call: with null interactions the press is dropped.
 */
private fun invokeConfirmation(interactions: DetectionActiveInteractions?) {
    interactions?.onConfirmationPress()
}

private fun invokeSettings(interactions: DetectionActiveInteractions?) {
    interactions?.onSettingsPress()
}
