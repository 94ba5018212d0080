/*
 * Persists trip planner options as booleans in a key-value store, one fixed key per option, and
 * reads the travel assistance login status from the account preferences. The three stored options
 * can be read and written; the login flag can only be read.
 */
package nl.ns.lib.mivatec.data

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.mivatec.domain.PlannerPreferences

internal class PlannerPreferencesImpl(
    private val keyValueStore: KeyValueStore,
    private val myNsPreferences: MijnNsPreferences,
) : PlannerPreferences {

    /**
     * Every getter reads the store on each access, so a value written here or elsewhere under the
     * same key shows up right away.
     */
    override var tripOptionAccessibleJourney: Boolean
        get() = keyValueStore.getBoolean(KEY_ACCESSIBILITY)
        set(isAccessible) {
            keyValueStore.setBoolean(KEY_ACCESSIBILITY, isAccessible)
        }

    override var tripOptionRegionalTrainsOnly: Boolean
        get() = keyValueStore.getBoolean(KEY_ONLY_REGIONAL_TRAINS)
        set(regionalTrainsOnly) {
            keyValueStore.setBoolean(KEY_ONLY_REGIONAL_TRAINS, regionalTrainsOnly)
        }

    override var isPlannerRedesignActive: Boolean
        get() = keyValueStore.getBoolean(KEY_PLANNER_REDESIGN)
        set(active) {
            keyValueStore.setBoolean(KEY_PLANNER_REDESIGN, active)
        }

    override val isTravelAssistanceLogin: Boolean
        get() = myNsPreferences.isReisassistentieIngelogd()
}

/**
 * These strings are the storage keys, so renaming one makes previously saved values unreachable.
 */
private const val KEY_ACCESSIBILITY = "KEY_ACCESSIBILITY"
private const val KEY_ONLY_REGIONAL_TRAINS = "KEY_ONLY_REGIONAL_TRAINS"
private const val KEY_PLANNER_REDESIGN = "KEY_PLANNER_REDESIGN"
