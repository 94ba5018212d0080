/*
 * Tri-state consent enum mapped to and from integer codes.
 */
package nl.ns.framework.cookieconsent

public enum class ConsentStatus(public val value: Int) {
    UNKNOWN(-1),
    GRANTED(0),
    DENIED(1),
    ;

    public val isGranted: Boolean
        get() = this == GRANTED

    /**
     * UNKNOWN counts as not granted, so this always equals !isGranted.
     */
    public val isNotGranted: Boolean
        get() = this == DENIED || this == UNKNOWN

    public companion object {
        /**
         * Codes other than -1, 0 or 1 throw IllegalArgumentException.
         */
        public fun fromValue(value: Int): ConsentStatus = when (value) {
            GRANTED.value -> GRANTED
            DENIED.value -> DENIED
            UNKNOWN.value -> UNKNOWN
            else -> throw IllegalArgumentException()
        }
    }
}
