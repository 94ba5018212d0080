/*
 * Lays out the settings screen as one scrollable column of rows separated by dividers, reading
 * current choices from selectionState and visibility flags from uiState. Taps are handed to
 * interactions or trainDetectionInteractions rather than handled here, so the only state kept
 * locally is the scroll position. The notification and developer-options rows appear only when
 * their uiState flags are true.
 */
package nl.ns.feature.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.feature.settings.SettingsInteractions
import nl.ns.feature.settings.SettingsViewModel
import nl.ns.feature.settings.fancyName
import nl.ns.feature.settings.getNameId
import nl.ns.feature.settings.ui.list.SettingsOptionSelectListItem
import nl.ns.feature.settings.ui.settings.AppVersion
import nl.ns.feature.settings.ui.settings.NotificationSetting
import nl.ns.feature.settings.ui.settings.TrainDetectionInteractions
import nl.ns.feature.settings.ui.settings.TrainDetectionSettings
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.fundamentals.NesLayout

@Composable
@Suppress("ComplexMethod")
internal fun SettingsContent(
    padding: PaddingValues,
    uiState: SettingsViewModel.UiState,
    selectionState: SettingsViewModel.SelectionState,
    interactions: SettingsInteractions,
    trainDetectionInteractions: TrainDetectionInteractions
) {
    // Padding comes before verticalScroll, so the insets sit outside the scrolling area and stay
    // fixed while the rows scroll inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsOptionSelectListItem(
            title = stringResource(id = R.string.settings_app_item_language),
            value = selectionState.currentLanguage.fancyName(),
            onButtonClick = { interactions.onLanguageSettingsItemClicked() }
        )

        NesDivider(NesDividerType.Default)

        // The theme value is looked up as a string resource id through getNameId and only then
        // resolved to text.
        SettingsOptionSelectListItem(
            title = stringResource(id = R.string.settings_theming_title),
            value = stringResource(selectionState.currentTheme.getNameId()),
            onButtonClick = { interactions.onThemeSettingsItemClicked() }
        )

        // The divider sits inside the same condition as the row, so hiding the row leaves no extra
        // divider behind.
        if (uiState.showNotificationSettingsButton) {
            NesDivider(NesDividerType.Default)

            NotificationSetting(interactions)
        }

        // Two dividers in a row come before the train-detection group, where every other gap
        // between rows has one.
        NesDivider(NesDividerType.Default)
        NesDivider(NesDividerType.Default)

        // Toggle changes go back through trainDetectionInteractions, not interactions, so the
        // displayed switches follow selectionState.
        TrainDetectionSettings(
            trainDetectionEnabled = selectionState.trainDetectionActive,
            wifiEnabled = selectionState.useWifiActive,
            interactions = trainDetectionInteractions
        )

        NesDivider(NesDividerType.Default)

        AppVersion(uiState.appVersion)

        NesDivider(NesDividerType.Default)

        // Because clickable comes before padding, the vertical spacing falls inside the tap area.
        NesListItem(
            label = stringResource(id = R.string.settings_privacy_consent_title),
            modifier = Modifier
                .clickable { interactions.onCookieSettingsClicked() }
                .padding(vertical = NesLayout.spacing1),
            startIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_settings,
        )

        // As with notifications, the divider is inside the condition, so no trailing divider
        // appears when the row is hidden.
        if (uiState.showDeveloperOptions) {
            NesDivider(NesDividerType.Default)

            NesListItem(
                label = stringResource(id = R.string.menu_items_developer_options),
                modifier = Modifier
                    .clickable { interactions.onDeveloperOptionsClicked() }
                    .padding(vertical = NesLayout.spacing1),
                startIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_settings
            )
        }
    }
}
