package nl.ns.android.mivatec.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.OptionsPersistenceService
import nl.ns.feature.planner.trips.list.options.TripsListCustomizationOptions
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository

/**
 * Provides the display options for the trips overview.
 */
class OverviewDisplayOptionsRepository(
    private val overviewDisplayOptionsLocalDataSource: OverviewDisplayOptionsLocalDataSource,
    private val optionsPersistenceService: OptionsPersistenceService,
    private val featureFlagRepository: FeatureFlagRepository
) {
    init {
        // Seeding at construction means the getter and observers see stored options before any
        // store call.
        overviewDisplayOptionsLocalDataSource.customizationOptions.value = optionsPersistenceService.getCustomizationOptions()
    }

    /**
     * The currently selected [TripsListCustomizationOptions].
     *
     * @return The previously stored options. null if no user specific options were selected.
     */
    val customizationOptions: TripsListCustomizationOptions?
        get() {
            // The flag is read on every access, so a flag change applies on the next read without
            // re-storing.
            val showCO2 = featureFlagRepository[FeatureFlag.SingleValue.CO2EmissionsInfo]
            return overviewDisplayOptionsLocalDataSource.customizationOptions.value
                .let {
                    // The CO2 option is hidden rather than deleted: the stored value keeps it, so
                    // re-enabling the flag restores it.
                    if (showCO2) it else it?.withoutCO2()
                }
        }

    /**
     * Retrieve a flow of possible updates of the customization options.
     */
    fun observeCustomizationOptions(): Flow<TripsListCustomizationOptions?> {
        // Emits again whenever either the stored options or the flag change, applying the same CO2
        // filtering as the getter.
        return combine(
            overviewDisplayOptionsLocalDataSource.customizationOptions,
            featureFlagRepository.observe(FeatureFlag.SingleValue.CO2EmissionsInfo),
            transform = { customizationOptions, showCO2 ->
                customizationOptions.let {
                    if (showCO2) it else it?.withoutCO2()
                }
            }
        )
    }

    /**
     * Store the given customization options to use it the next time this information is required
     * throughout the app.
     *
     * @param customizationOptions The customization options to store
     */
    fun storeCustomizationOptions(customizationOptions: TripsListCustomizationOptions?) {
        // Persisted before the in-memory update so observers never see a value that was not saved;
        // null is stored as-is.
        optionsPersistenceService.saveCustomizationOptions(customizationOptions)
        overviewDisplayOptionsLocalDataSource.customizationOptions.value = customizationOptions
    }
}
