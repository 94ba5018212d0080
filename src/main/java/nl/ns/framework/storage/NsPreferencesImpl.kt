package nl.ns.framework.storage

import java.util.UUID

const val APP_ID = "UUID"
private const val TOEGANKELIJKHEID = "TOEGANKELIJKHEID"
private const val ONLY_REGIONAL_TRAINS = "ONLY_REGIONAL_TRAINS"

/**
 * NsPreferences contains a set of preferences for an android app.
 *
 */
class NsPreferencesImpl(
    keyValueStore: KeyValueStore,
    private val propertyService: PropertyService = PropertyServiceImpl(),
) : NsPreferences {

    private val store = keyValueStore

    override fun getApplicationUID(): String {

        // The id is only written when the key is absent, so later calls return the stored value.
        if (!store.contains(APP_ID)) {
            val uuid = UUID.randomUUID()
            store.setString(APP_ID, uuid.toString())
        }

        // The empty fallback is only reached if the store drops the value after it was written.
        return store.getString(APP_ID, "") ?: ""
    }

    // The trip options live in the property table, where the old app's Preferences keeps them.
    override var tripOptionRegionalTrainsOnly: Boolean
        get() = propertyService.getPropertyAsBoolean(ONLY_REGIONAL_TRAINS)
        set(value) = propertyService.createOrUpdateProperty(ONLY_REGIONAL_TRAINS, value.toString())

    override var tripOptionToegankelijkeReizen: Boolean
        get() = propertyService.getPropertyAsBoolean(TOEGANKELIJKHEID, false)
        set(value) = propertyService.createOrUpdateProperty(TOEGANKELIJKHEID, value.toString())
}
