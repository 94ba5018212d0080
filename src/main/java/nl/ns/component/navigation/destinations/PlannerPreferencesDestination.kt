package nl.ns.component.navigation.destinations

/**
 * Sealed interface representing the different possible navigation destinations for the PlannerPreferences flow.
 */
sealed interface PlannerPreferencesDestination : Destination {
    /**
     * Represents the travel preferences screen of the PlannerPreferences flow.
     */
    data object TravelPreferences : PlannerPreferencesDestination

    /**
     * Represents the change travel options screen of the PlannerPreferences flow.
     */
    data object ChangeTravelOptions : PlannerPreferencesDestination
}
