/*
 * Builds a SettingsScreen preview from fixed sample data: a development-environment build, English
 * locale, light theme, the More tab selected, and dummy interaction and bottom-bar handlers.
 */
package nl.ns.feature.settings

import androidx.compose.runtime.Composable
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.feature.settings.ui.settings.dummyTrainDetectInteraction
import nl.ns.framework.localization.Language
import nl.ns.framework.theme.Theme

/**
 * Every boolean in both states is true, so the preview shows the screen with the environment and
 * both availability flags switched on.
 */
@Composable
internal fun settingsScreenPreviewContent() = SettingsScreen(
    state = SettingsViewModel.UiState(
        version = "8.0.0 (24250)",
        isInEnvironmentDevelopment = true,
        isEnvironmentAvailable = true,
    ),
    selectionState = SettingsViewModel.SelectionState(
        selectedLocale = Language.EN,
        currentTheme = Theme.LIGHT,
        availableThemes = true,
        availableLanguages = true,
    ),
    bottomNavigationBarState = BottomNavigationBarState(Tab.More),
    interaction = dummyInteraction,
    interactions = dummyTrainDetectInteraction,
    bottomBar = bottomNavigationPreviewInteraction,
)
