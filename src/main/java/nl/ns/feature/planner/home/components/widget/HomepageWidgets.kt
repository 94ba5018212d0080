/*
 * Shows the homepage widget area from a nullable state and animates the whole block in and out. A
 * null state hides the area, Loading shows a banner skeleton, and Ready draws each listed widget
 * in list order, stacked in a column. The caller's modifier goes to each child widget, while the
 * column itself always fills the width. Two previews render the loading and ready states.
 */
package nl.ns.feature.planner.home.components.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.component.marketingbanner.MarketingBannerSkeletonLoader
import nl.ns.component.marketingbanner.MarketingBannerWidget
import nl.ns.component.personaldisruptions.PersonalDisruptionsWidget
import nl.ns.component.widgets.HomepageWidgetsState
import nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip.UpcomingSavedTrip
import nl.ns.feature.planner.home.components.widget.util.homeScreenWidgetModifier
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.homepage.domain.model.HomepageWidget
import nl.ns.nessie.theme.NesTheme

@Composable
fun HomepageWidgets(
    modifier: Modifier,
    state: HomepageWidgetsState?,
) {
    // Visibility follows only whether a state exists, so switching between Loading and Ready
    // changes the content without replaying the enter animation.
    AnimatedVisibility(
        visible = state != null,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            when (state) {
                // While the exit animation runs, this lambda sees the null state and draws nothing
                // as the area shrinks.
                null -> Unit
                // Loading always shows the single marketing banner skeleton, whatever widgets
                // Ready later lists.
                HomepageWidgetsState.Loading -> MarketingBannerSkeletonLoader(modifier)
                is HomepageWidgetsState.Ready -> HomepageWidgetsList(state.content, modifier)
            }
        }
    }
}

@Composable
private fun HomepageWidgetsList(
    content: List<HomepageWidget>,
    modifier: Modifier,
) {
    // Widgets appear in list order; a duplicate entry renders twice, and an empty list leaves the
    // visible area empty.
    content.forEach { widget ->
        when (widget) {
            HomepageWidget.MARKETING_BANNER -> MarketingBannerWidget(modifier)
            HomepageWidget.SAVED_TRIPS -> UpcomingSavedTrip(modifier)
            HomepageWidget.PERSONAL_DISRUPTIONS -> PersonalDisruptionsWidget(modifier)
        }
    }
}

@PreviewDayNight
@Composable
fun HomepageWidgetsLoadingPreview() {
    NesTheme {
        HomepageWidgets(
            modifier = Modifier.homeScreenWidgetModifier(),
            state = HomepageWidgetsState.Loading,
        )
    }
}

@PreviewDayNight
@Composable
fun HomepageWidgetsReadyPreview() {
    NesTheme {
        // Lists all three widget kinds so the preview shows every branch.
        HomepageWidgets(
            modifier = Modifier.homeScreenWidgetModifier(),
            state = HomepageWidgetsState.Ready(
                listOf(
                    HomepageWidget.MARKETING_BANNER,
                    HomepageWidget.SAVED_TRIPS,
                    HomepageWidget.PERSONAL_DISRUPTIONS,
                ),
            ),
        )
    }
}
