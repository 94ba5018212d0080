package nl.ns.component.homepagebanner

import nl.ns.lib.homepage.domain.model.HomePageWidget

/** State holder representing the different possible states. */
internal sealed interface HomepageWidgetsState {

    /** Loading state.*/
    data object Loading : HomepageWidgetsState

    /** Ready state with content.*/
    data class Ready(
        val content: List<HomePageWidget>?,
    ) : HomepageWidgetsState
}
