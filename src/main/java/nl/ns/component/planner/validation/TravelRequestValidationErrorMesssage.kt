/*
 * Turns a travel-request validation error into a user-facing message while composing. The when has
 * no else, so it must cover every enum constant, and adding a constant without a mapping stops
 * compilation. The specific message is put into a shared description template, and the combined
 * text then has its first character capitalized.
 */
package nl.ns.component.planner.validation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError

val TravelRequestValidationError.message: String
    /**
     * The getter is composable because stringResource needs the composition's resources, so it can
     * only be read from composable code.
     */
    @Composable
    get() {
        val resourceId = when (this) {
            TravelRequestValidationError.MISSING_BOTH_LOCATIONS -> R.string.travel_planner_form_validation_empty_departure_destination
            TravelRequestValidationError.MISSING_DEPARTURE_LOCATION -> R.string.travel_planner_form_validation_empty_departure
            TravelRequestValidationError.MISSING_ARRIVAL_LOCATION -> R.string.travel_planner_form_validation_empty_destination
            TravelRequestValidationError.DEPARTURE_SAME_AS_ARRIVAL -> R.string.travel_planner_form_validation_equal_departure_destination
            TravelRequestValidationError.VIA_STATION_SAME_AS_DEPARTURE -> R.string.travel_planner_form_validation_equal_via_equals_departure
            TravelRequestValidationError.VIA_STATION_SAME_AS_ARRIVAL -> R.string.travel_planner_form_validation_equal_via_equals_destination
            TravelRequestValidationError.NO_TRAVEL_ASSISTANCE_ON_DEPARTURE -> R.string.travel_planner_form_validation_travel_assistance_from_not_supported
            TravelRequestValidationError.NO_TRAVEL_ASSISTANCE_ON_ARRIVAL -> R.string.travel_planner_form_validation_travel_assistance_to_not_supported
            TravelRequestValidationError.NO_TRAVEL_ASSISTANCE_ON_VIA_STATION -> R.string.travel_planner_form_validation_travel_assistance_via_not_supported
            TravelRequestValidationError.DATE_IN_THE_PAST -> R.string.travel_planner_form_validation_travel_assistance_date_in_past
            TravelRequestValidationError.DATE_IN_THE_FUTURE -> R.string.travel_planner_form_validation_travel_assistance_max_two_weeks
            TravelRequestValidationError.PERSONAL_ASSISTANCE_TOOLS_INVALID -> R.string.travel_planner_form_validation_travel_assistance_duplicate_equipment
        }

        // Two lookups happen here: the specific text becomes the format argument of the
        // description string. capitalize then uppercases only the first character of the result,
        // using the current locale's casing rules.
        return stringResource(resourceId)
            .let { message -> stringResource(R.string.travel_planner_form_validation_description, message) }
            .capitalize(Locale.current)
    }
