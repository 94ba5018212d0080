package nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source

/**
 * Stores a single timestamp for class switches; callers decide what it means.
 */
interface ClassSwitchPreferencesDataSource {

    /**
     * Retrieves the timestamp of the class switch.
     *
     * @return Long: The timestamp of the class switch.
     */
    suspend fun getClassSwitchTimestamp(): Long

    /**
     * Sets the timestamp for the class switch.
     *
     * @param timestamp Long: The timestamp to be set.
     */
    suspend fun setClassSwitchTimestamp(timestamp: Long)
}
