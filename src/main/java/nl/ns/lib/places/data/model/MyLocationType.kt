/*
 * Lists saved-location kinds and parses a name into one of them.
 */
package nl.ns.lib.places.data.model

enum class MyLocationType {
    HOME, WORK, STATION, SCHOOL;

    companion object {
        fun fromName(name: String?): MyLocationType? {
            if (name == null) return null
            return try {
                // Trimming lets " WORK " parse, but matching keeps case, so "work" yields null.
                valueOf(name.trim())
            } catch (ex: IllegalArgumentException) {
                null
            }
        }
    }
}
