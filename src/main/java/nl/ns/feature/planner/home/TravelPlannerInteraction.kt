/*
 * Gathers the planner home screen's callbacks into one contract: the login, date/options,
 * plan-header and travel-assistance interactions plus four planner-specific actions, so one object
 * can handle all of them.
 */
package nl.ns.feature.planner.home

import nl.ns.component.planner.form.PlanHeaderInteraction
import nl.ns.component.planner.options.PlanDateAndOptionsInteraction
import nl.ns.feature.planner.home.components.header.options.TravelAssistanceInteraction
import nl.ns.feature.planner.home.components.header.toolbar.LoginButtonInteraction
import nl.ns.lib.locations.Location
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError

interface TravelPlannerInteraction :
    LoginButtonInteraction,
    PlanDateAndOptionsInteraction,
    PlanHeaderInteraction,
    TravelAssistanceInteraction {

    /**
     * The view model clears its pending error here, but only if it still equals the reported one.
     */
    fun onValidationErrorShown(error: TravelRequestValidationError)

    fun onPlanClick()

    fun onModalityChange(terminus: Terminus?, modality: PlannableModality)

    fun onPlanToFavoriteLocation(
        favoriteLocation: Location,
        currentLocation: Location?,
    )
}
