/*
 * Renders a settings section where the user switches train detection on or off. While detection is
 * on, a second toggle for Wi-Fi and its own read-more link slide in below a divider. Every toggle
 * and link only forwards its event to a TrainDetectionInteractions object, so the caller owns both
 * flags and must pass the updated values back for the switches to change. Two previews render the
 * section with detection off and on, using an interactions object whose methods do nothing.
 */
package nl.ns.feature.settings.ui.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesLabel
import nl.ns.nessie.components.form.NesToggleRow
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

/**
 * The checked states come only from the parameters, so a tap that the caller does not feed back
 * into trainDetectionEnabled or wifiEnabled leaves the switch where it was.
 */
@Composable
fun TrainDetectionSettings(
    trainDetectionEnabled: Boolean,
    wifiEnabled: Boolean,
    interactions: TrainDetectionInteractions,
) {
    Column(
        modifier = Modifier.padding(
            start = NesLayout.spacing4,
            top = NesLayout.spacing2,
            end = NesLayout.spacing4,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesLabel(text = stringResource(R.string.settings_widget_train_detection_title))

        Spacer(modifier = Modifier.height(NesLayout.spacing2))

        NesToggleRow(
            label = stringResource(R.string.settings_widget_train_detection_text),
            checked = trainDetectionEnabled,
            onCheckedChange = { interactions.onToggleTrainDetection(it) },
        )

        NesLinkButton(
            text = stringResource(R.string.general_read_more),
            onClick = { interactions.onReadMoreGeneralClick() },
            modifier = Modifier.padding(vertical = NesLayout.spacing2),
        )

        // The divider appears and disappears at once with the flag, while the Wi-Fi block below
        // animates in and out, so on disabling the divider is gone before that block has finished
        // leaving.
        if (trainDetectionEnabled) {
            NesDivider(
                type = NesDividerType.default,
                modifier = Modifier.padding(start = NesLayout.spacing4),
            )
        }

        // Wi-Fi options are only shown while train detection is enabled
        AnimatedVisibility(visible = trainDetectionEnabled) {
            Column(
                modifier = Modifier.padding(
                    start = NesLayout.spacing4,
                    top = NesLayout.spacing4,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The caller keeps wifiEnabled while detection is off, so switching detection off
                // and on again shows whatever value it still holds.
                NesToggleRow(
                    label = stringResource(R.string.settings_widget_train_detection_wifi_text),
                    checked = wifiEnabled,
                    onCheckedChange = { interactions.onToggleWifi(it) },
                )

                NesLinkButton(
                    text = stringResource(R.string.general_read_more),
                    onClick = { interactions.onReadMoreWifiClick() },
                    modifier = Modifier.padding(vertical = NesLayout.spacing2),
                )
            }
        }
    }
}

@Preview
@Composable
fun TrainDetectionSettingsDisabledPreview() {
    // With detection off, only the label, the main toggle and the general link render; there is no
    // divider and no Wi-Fi block.
    NesTheme(darkTheme = false) {
        TrainDetectionSettings(
            trainDetectionEnabled = false,
            wifiEnabled = false,
            interactions = dummyTrainDetectInteraction,
        )
    }
}

@PreviewDayNight
@Composable
fun TrainDetectionSettingsPreview() {
    // With detection on and Wi-Fi off, the divider and the Wi-Fi block with an unchecked toggle
    // appear.
    NesTheme(darkTheme = false) {
        TrainDetectionSettings(
            trainDetectionEnabled = true,
            wifiEnabled = false,
            interactions = dummyTrainDetectInteraction,
        )
    }
}

// No-op interactions for previews
private val dummyInteractions = object : TrainDetectionInteractions {
    override fun onToggleTrainDetection(value: Boolean) {}
    override fun onToggleWifi(value: Boolean) {}
    override fun onReadMoreGeneralClick() {}
    override fun onReadMoreWifiClick() {}
}

/**
 * Public, so code outside this file can reach the private no-op object.
 */
val dummyTrainDetectInteraction: TrainDetectionInteractions = dummyInteractions
