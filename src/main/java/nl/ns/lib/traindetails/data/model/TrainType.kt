package nl.ns.lib.traindetails.data.model

/**
 * Type.
 */
internal enum class TrainType(val value: Int) {
    /**
     * The numeric value is kept separate from ordinal, so reordering entries does not change it.
     */
    HSL(1),
    GEEN_HSL(0);

    /**
     * HSL is the fallback when no type is known.
     */
    companion object {

        /**
         * The default train type.
         */
        val DEFAULT = HSL
    }
}
