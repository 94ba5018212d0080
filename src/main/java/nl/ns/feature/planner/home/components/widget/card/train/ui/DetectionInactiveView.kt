/*
 * Hosts the card shown while train detection is inactive as a Compose view that View-based layouts
 * can use, and defines its layout. DetectionInactiveView keeps an optional
 * DetectionInactiveInteractions set through update and passes it into the themed DetectionInactive
 * content each time Content composes. The layout stacks an HTML-formatted heading, a plain body
 * text and a column with a primary switch-on button and a tertiary button to stop showing the
 * card. Both buttons call the receiver with a safe call, so nothing happens while it is null.
 */
package nl.ns.feature.planner.home.components.widget.card.train.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import nl.ns.nessie.theme.NesTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

class DetectionInactiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    AbstractComposeView(context, attrs) {

    /**
     * Plain var, not Compose state: Content reads it when composing, so a later update is seen
     * only at the next composition.
     */
    private var interactions: DetectionInactiveInteractions? = null

    @Composable
    override fun Content() {
        NesTheme {
            DetectionInactive(interactions)
        }
    }

    /**
     * Sets the interaction callbacks for the stop showing and switch on actions
     *
     * @param interactions the callbacks to invoke on button presses
     */
    fun update(interactions: DetectionInactiveInteractions) {
        this.interactions = interactions
    }
}

/**
 * Passes null, so the preview shows the card with inert buttons.
 */
@PreviewDayNight
@Composable
fun DetectionInactivePreview() {
    NesTheme {
        DetectionInactive(null)
    }
}

@Composable
private fun DetectionInactive(interactions: DetectionInactiveInteractions?) {
    Column(
        modifier = Modifier.padding(NesLayout.spacing4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is parsed as HTML; the body text below is not.
        NesHeading(
            text = AnnotatedString.fromHtml(stringResource(R.string.widget_train_detection_is_inactive_title)),
            modifier = Modifier.padding(bottom = NesLayout.spacing4),
            style = NesTypography.heading2xl
        )

        NesText(
            text = stringResource(R.string.widget_train_detection_is_inactive_text),
            modifier = Modifier.padding(bottom = NesLayout.spacing4),
            style = NesTypography.textBase
        )

        Spacer(modifier = Modifier.height(NesLayout.spacing2))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NesButton(
                text = stringResource(R.string.widget_train_detection_button_switch_on),
                onClick = { interactions?.onSwitchOnPress() }
            )

            Spacer(modifier = Modifier.height(NesLayout.spacing2))

            NesButton(
                text = stringResource(R.string.widget_train_detection_is_inactive_dont_show_again),
                type = NesButtonType.tertiary,
                onClick = { interactions?.onStopShowingPress() }
            )
        }
    }
}
