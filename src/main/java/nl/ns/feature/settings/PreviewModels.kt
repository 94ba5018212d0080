/*
 * Fixed sample states for previews of the settings screen, one for each kind of state the screen
 * takes.
 */
package nl.ns.feature.settings

import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.framework.localization.Language
import nl.ns.framework.theme.Theme

/**
 * Sample states for the settings screen preview.
 */
internal object PreviewModels {
    /**
     * Developer options and the notification settings button are switched on, so previews include
     * both.
     */
    val uiStatePreview = SettingsViewModel.UiState(
        appVersion = "8.0.0 (24250)",
        showDeveloperOptions = true,
        showNotificationSettingsButton = true,
    )

    val selectionStatePreview = SettingsViewModel.SelectionState(
        currentLanguage = Language.NL,
        currentTheme = Theme.SYSTEM,
        trainDetectionActive = true,
        useWifiActive = false,
    )

    /**
     * Selects the More tab in the preview's bottom navigation bar.
     */
    val bottomNavigationBarStatePreview = BottomNavigationBarState(selectedTab = Tab.More)
}
