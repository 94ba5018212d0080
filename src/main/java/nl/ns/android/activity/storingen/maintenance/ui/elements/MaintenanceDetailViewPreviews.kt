/*
 * Two composable lambdas render MaintenanceDetailView with the same fake item, the feedback button
 * shown and no-op interactions. They differ only in whether the travel planner button sits at the
 * top.
 */
package nl.ns.android.activity.storingen.maintenance.ui.elements

import androidx.compose.runtime.Composable

internal val lambda1: @Composable () -> Unit = {
    MaintenanceDetailView(
        maintenanceItem = FAKE_MAINTENANCE_DETAIL_ITEM,
        showFeedbackButton = true,
        showTravelPlannerAtTop = false,
        interaction =
        object : MaintenanceDetailInteraction {
            override fun onBackButtonClicked() {}

            override fun onFeedbackButtonClicked() {}

            override fun onTravelPlannerButtonClicked() {}
        },
    )
}

/**
 * Same as lambda1 except that showTravelPlannerAtTop is true, which covers the top placement of
 * the planner button.
 */
internal val lambda2: @Composable () -> Unit = {
    MaintenanceDetailView(
        maintenanceItem = FAKE_MAINTENANCE_DETAIL_ITEM,
        showFeedbackButton = true,
        showTravelPlannerAtTop = true,
        interaction =
        object : MaintenanceDetailInteraction {
            override fun onBackButtonClicked() {}

            override fun onFeedbackButtonClicked() {}

            override fun onTravelPlannerButtonClicked() {}
        },
    )
}
