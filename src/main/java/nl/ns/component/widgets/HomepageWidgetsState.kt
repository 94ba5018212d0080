package nl.ns.component.widgets

import nl.ns.lib.homepage.domain.model.HomepageWidget

/**
 * UI state of the homepage widgets.
 */
sealed interface HomepageWidgetsState {

    /**
     * Shown until the widget list has been loaded.
     */
    data object Loading : HomepageWidgetsState

    /**
     * Content may be empty; Ready only means loading finished.
     */
    data class Ready(val content: List<HomepageWidget>) : HomepageWidgetsState
}
