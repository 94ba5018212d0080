package nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source

import androidx.core.content.edit
import nl.ns.android.util.Preferences

/**
 * Implementation of class switch preferences data source.
 */
internal class ClassSwitchPreferencesDataSourceImpl : ClassSwitchPreferencesDataSource {

    companion object {
        /**
         * The preference key; renaming it loses any value stored under the old key.
         */
        private const val CLASS_SWITCH_TIMESTAMP = "CLASS_SWITCH_TIMESTAMP"
    }

    /**
     * Preferences are fetched once, when the instance is created.
     */
    private val preferences = Preferences.get()

    /**
     * Method to get the timestamp for the class switch.
     *
     * @return Long: The timestamp for the class switch.
     */
    override suspend fun getClassSwitchTimestamp() = preferences.getLong(CLASS_SWITCH_TIMESTAMP, 0L)

    /**
     * Method to set the timestamp for the class switch.
     *
     * @param timestamp The timestamp to set.
     */
    override suspend fun setClassSwitchTimestamp(timestamp: Long) {
        // The edit extension applies the change asynchronously by default, so a read right after
        // may race the write to disk but not the in-memory value.
        preferences.edit { putLong(CLASS_SWITCH_TIMESTAMP, timestamp) }
    }
}
