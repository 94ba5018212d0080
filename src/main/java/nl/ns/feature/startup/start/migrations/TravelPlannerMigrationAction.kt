/*
 * Moves three legacy boolean properties from PropertyService into PlannerPreferences and deletes
 * each legacy key once it is copied. Each key is handled on its own, so a missing key skips only
 * its own step, and the action always reports success.
 */
package nl.ns.feature.startup.start.migrations

import nl.ns.framework.migrations.MigrationAction
import nl.ns.framework.storage.PropertyService
import nl.ns.lib.mivatec.domain.PlannerPreferences

class TravelPlannerMigrationAction(
    override val name: String = "migrate_planner_properties",
    private val propertyService: PropertyService,
    private val plannerPreferences: PlannerPreferences
) : MigrationAction {

    override suspend fun execute(): Boolean {
        // toBoolean gives true only for "true" in any letter case, so any other stored text is
        // migrated as false rather than skipped.
        propertyService.getStringProperty(KEY_ONLY_REGIONAL_TRAINS)?.toBoolean()?.let {
            plannerPreferences.tripOptionRegionalTrainsOnly = it
            propertyService.deleteProperty(KEY_ONLY_REGIONAL_TRAINS)
        }
        propertyService.getStringProperty(KEY_ACCESSIBILITY)?.toBoolean()?.let {
            plannerPreferences.tripOptionAccessibleJourney = it
            propertyService.deleteProperty(KEY_ACCESSIBILITY)
        }
        propertyService.getStringProperty(KEY_PLANNER_REDESIGN)?.toBoolean()?.let {
            plannerPreferences.isPlannerRedesignActive = it
            propertyService.deleteProperty(KEY_PLANNER_REDESIGN)
        }
        return true
    }
}
