/*
 * Shows a card that says train detection is active while wifi is off, with a confirm button and a
 * settings button. The DetectionNoWifiView wrapper lets a classic Android View hierarchy host the
 * Compose UI: callers pass a handler through update, and Content wraps the composable in NesTheme.
 * The DetectionNoWifi composable can also be used directly, as the preview does with a null
 * handler. Button taps call the handler with a safe call, so nothing happens while no handler is
 * set.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * JvmOverloads generates the (Context) and (Context, AttributeSet) constructors that code and XML
 * inflation use.
 */
internal class DetectionNoWifiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(
    context,
    attrs
) {
    /**
     * Null until update is called, so taps before that are ignored.
     */
    private var interactions: DetectionNoWifiInteractions? = null

    /**
     * Called by AbstractComposeView when it composes. It reads the current handler field at that
     * moment.
     */
    @Composable
    override fun Content() {
        NesTheme {
            DetectionNoWifi(interactions = interactions)
        }
    }

    /**
     * Replaces the stored handler. This is a plain field rather than Compose state, so Content
     * uses the new value the next time it composes.
     */
    fun update(interactions: DetectionNoWifiInteractions) {
        this.interactions = interactions
    }
}

@Composable
@PreviewDayNight
fun DetectionNoWifiPreview() {
    NesTheme {
        DetectionNoWifi(null)
    }
}

/**
 * Lays out the title, explanation and two stacked buttons. It forwards taps to the handler only
 * when one is given.
 */
@Composable
internal fun DetectionNoWifi(interactions: DetectionNoWifiInteractions?) {
    Column(
        modifier = Modifier.padding(NesLayout.spacing4),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fromHtml turns HTML markup in the title resource into styled spans before the heading
        // draws it.
        NesHeading(
            text = AnnotatedString.fromHtml(stringResource(R.string.widget_train_detection_is_active_title)),
            modifier = Modifier.padding(bottom = NesLayout.spacing4),
            style = NesTypography.heading2xl
        )

        NesText(
            text = stringResource(R.string.widget_train_detection_is_active_but_wifi_off_text),
            modifier = Modifier.padding(bottom = NesLayout.spacing4),
            style = NesTypography.textBase
        )
        // Adds spacing2 on top of the text's own bottom padding before the buttons.
        Spacer(modifier = Modifier.height(NesLayout.spacing2))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NesButton(
                text = stringResource(R.string.widget_train_detection_button_acknowledge_introduction),
                onClick = { interactions?.onConfirmationPress() }
            )
            Spacer(modifier = Modifier.height(NesLayout.spacing2))
            // Tertiary style marks the settings action as secondary to confirm.
            NesButton(
                text = stringResource(R.string.widget_train_detection_button_settings),
                type = NesButtonType.tertiary,
                onClick = { interactions?.onSettingsPress() }
            )
        }
    }
}
