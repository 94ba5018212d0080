/*
 * Lays out the notification block, which has a label and two buttons whose clicks go straight to a
 * SettingsInteractions. The composable holds no state, so every effect comes from the interactions
 * object it is given. The first button opens the phone settings and the tertiary one sends a test
 * notification. A no-op implementation lets the preview render without a real handler.
 */
package nl.ns.feature.settings.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.feature.settings.SettingsInteractions
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.form.NesLabel
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

/**
 * Every callback is a no-op that returns Unit. Clicks in previews therefore do nothing, and the
 * module-internal visibility keeps it out of other modules.
 */
internal val DummyInteractions = object : SettingsInteractions {
    override fun onCookieSettingsClicked() = Unit
    override fun onDeveloperOptionsClicked() = Unit
    override fun onLanguageSettingsItemClicked() = Unit
    override fun onThemeSettingsItemClicked() = Unit
    override fun onOpenPhoneSettingsClicked() = Unit
    override fun onSendTestNotificationClicked() = Unit
    override fun onGoBackSelected() = Unit
}

@Composable
fun NotificationSetting(interactions: SettingsInteractions) {
    Column(
        modifier = Modifier
            .padding(horizontal = NesLayout.spacing4, vertical = NesLayout.spacing2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesLabel(stringResource(R.string.instellingen_pushberichten), modifier = Modifier.padding(bottom = NesLayout.spacing2))
        // The onClick lambda calls the interface only when the button is clicked, not during
        // composition.
        NesButton(
            text = stringResource(nl.ns.framework.localization.content.R.string.global_open_settings),
            onClick = { interactions.onOpenPhoneSettingsClicked() },
            modifier = Modifier.padding(vertical = NesLayout.spacing2),
        )
        // This button has no padding of its own, so its gap from the first button comes from that
        // button's vertical padding.
        NesButton(
            text = stringResource(nl.ns.framework.localization.content.R.string.settings_notifications_testmessage_send),
            type = NesButtonType.tertiary,
            onClick = { interactions.onSendTestNotificationClicked() },
        )
    }
}

@PreviewDayNight
@Composable
fun NotificationSettingPreview() {
    NesTheme {
        // Passes the no-op interactions, so tapping either button in the preview has no effect.
        NotificationSetting(DummyInteractions)
    }
}
