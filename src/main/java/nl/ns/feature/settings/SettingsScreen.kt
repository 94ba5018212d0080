/*
 * Builds the settings screen as a stateless composable. All state and callbacks arrive as
 * parameters, and the screen only arranges them inside the main scaffold. The top bar's back
 * button forwards to the settings interactions. The bottom bar gets its own state and interaction
 * object. The body goes to the settings content along with the scaffold padding. A preview renders
 * the screen inside the theme, using sample models and no-op interactions.
 */
package nl.ns.feature.settings

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.feature.settings.SettingsViewModel.SelectionState
import nl.ns.feature.settings.SettingsViewModel.UiState
import nl.ns.feature.settings.ui.SettingsContent
import nl.ns.feature.settings.ui.settings.TrainDetectionInteractions
import nl.ns.feature.settings.ui.settings.dummyTrainDetectInteraction
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.theme.NesTheme

/**
 * Holds no state of its own, so what it shows changes only when the caller passes a new uiState or
 * selectionState.
 */
@Composable
fun SettingsScreen(
    uiState: UiState,
    selectionState: SelectionState,
    bottomNavigationInteraction: BottomNavigationBarInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    interactions: SettingsInteractions,
    trainDetectionInteractions: TrainDetectionInteractions,
) {
    // The content insets are limited to the horizontal safe-drawing sides, so the padding handed
    // to the content does not add the vertical system-bar insets on top of the bars.
    MainScaffold(
        topBar = {
            NesTextTopAppBar(
                title = stringResource(R.string.instellingen_kop),
                showBackButton = true,
                onBackClick = { interactions.onGoBackSelected() },
            )
        },
        bottomBar = {
            BottomNavigationBar(
                state = bottomNavigationBarState,
                interaction = bottomNavigationInteraction,
            )
        },
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
    ) { padding ->
        SettingsContent(
            padding = padding,
            uiState = uiState,
            selectionState = selectionState,
            interactions = interactions,
            trainDetectionInteractions = trainDetectionInteractions,
        )
    }
}

@Preview(locale = "NL")
@PreviewAccessibility
@PreviewDayNight
@Composable
fun SettingsScreenPreview() {
    // Wraps the screen in the theme so that theme-dependent components can resolve their values in
    // every preview variant.
    NesTheme {
        SettingsScreen(
            uiState = PreviewModels.uiStatePreview,
            selectionState = PreviewModels.selectionStatePreview,
            bottomNavigationInteraction = bottomNavigationPreviewInteraction,
            bottomNavigationBarState = PreviewModels.bottomNavigationBarStatePreview,
            interactions = dummyInteraction,
            trainDetectionInteractions = dummyTrainDetectInteraction,
        )
    }
}

/**
 * This bottom-bar interaction ignores every call, so taps in the preview do nothing; it is private
 * to this file.
 */
private val bottomNavigationPreviewInteraction = object : BottomNavigationBarInteraction {
    override fun onTabClick(tab: Tab) {}
    override fun onActiveBookingMessageClick() {}
}

/**
 * Every callback returns Unit and does nothing, which gives previews a complete
 * SettingsInteractions without any navigation or side effects.
 */
val dummyInteraction = object : SettingsInteractions {
    override fun onGoBackSelected() = Unit
    override fun onCookieSettingsClicked() = Unit
    override fun onLanguageSettingsItemClicked() = Unit
    override fun onThemeSettingsItemClicked() = Unit
    override fun onOpenPhoneSettingsClicked() = Unit
    override fun onDeveloperOptionsClicked() = Unit
    override fun onSendTestNotificationClicked() = Unit
}
