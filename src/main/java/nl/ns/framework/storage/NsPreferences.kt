package nl.ns.framework.storage

/**
 * NsPreferences contains a set of preferences for an android app.
 *
 */
interface NsPreferences {
    /**
     * Returns a random UUID string that is created on the first call and kept after that.
     */
    fun getApplicationUID(): String

    /** Plan trips with regional trains only. */
    var tripOptionRegionalTrainsOnly: Boolean

    /** Plan accessible trips only. */
    var tripOptionToegankelijkeReizen: Boolean
}
