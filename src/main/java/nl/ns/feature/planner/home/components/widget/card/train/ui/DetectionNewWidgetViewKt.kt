/*
 * Renders a padded card that introduces train detection, with a heading, body text, a more-info
 * link, and then a primary and a tertiary button stacked in an inner column. Each tap goes through
 * a private dispatch helper that forwards it to the nullable interactions object with a safe call.
 * With a null handler, as in the preview, every tap does nothing. Spacing comes from NesLayout
 * tokens: spacing4 around the card and under the heading, and spacing2 between the sections and
 * between the buttons.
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
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Preview in day and night themes, with no handler attached, so its buttons react to nothing.
 */
@Composable
@PreviewDayNight
fun DetectionNewWidgetPreview() {
    NesTheme {
        // Needs NesTheme around it so the Nes components resolve their typography and colours.
        composeDetectionNewWidget(interactions = null)
    }
}

@Composable
internal fun composeDetectionNewWidget(
    interactions: DetectionNewWidgetViewInteractions?
) {
    Column(
        modifier = Modifier.padding(
            all = NesLayout.spacing4
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesHeading(
            text = stringResource(R.string.widget_train_detection_new_title),
            modifier = Modifier.padding(
                bottom = NesLayout.spacing4
            ),
            style = NesTypography.headingBold2xl
        )
        NesText(
            text = stringResource(R.string.widget_train_detection_new_text),
            style = NesTypography.textBase
        )
        // Has no spacer before it, so the link sits directly under the body text.
        NesLinkButton(
            text = stringResource(R.string.general_more_info),
            onClick = {
                dispatchMoreInfoClick(interactions)
            }
        )
        // Spacer between the informational part and the action buttons.
        Spacer(
            modifier = Modifier.height(
                height = NesLayout.spacing2
            )
        )
        // Groups the two buttons so they line up at the start edge and stay apart from the text
        // block above.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NesButton(
                text = stringResource(
                    R.string.widget_train_detection_button_switch_on
                ),
                onClick = {
                    dispatchTurnOnPress(interactions)
                }
            )
            Spacer(
                modifier = Modifier.height(
                    height = NesLayout.spacing2
                )
            )
            // Tertiary type gives decline less visual weight than switch-on.
            NesButton(
                text = stringResource(
                    R.string.widget_train_detection_button_no_thanks
                ),
                type = NesButtonType.tertiary,
                onClick = {
                    dispatchNoThanksPress(interactions)
                }
            )
        }
    }
}

/**
 * Does nothing when interactions is null; otherwise calls the more-info callback.
 */
private fun dispatchMoreInfoClick(interactions: DetectionNewWidgetViewInteractions?) {
    interactions?.onMoreInfoClick()
}

/**
 * Null-tolerant forwarder for the switch-on button.
 */
private fun dispatchTurnOnPress(interactions: DetectionNewWidgetViewInteractions?) {
    interactions?.onTurnOnPress()
}

/**
 * Null-tolerant forwarder for the no-thanks button.
 */
private fun dispatchNoThanksPress(interactions: DetectionNewWidgetViewInteractions?) {
    interactions?.onNoThanksPress()
}
