package nl.ns.lib.analytics.data

/**
 * Validates event names and param keys before they are passed to **Firebase Analytics**.
 */
internal object FirebaseParamValidator {

    /**
     * Validates the name that will be used for an event.
     *
     * @param name Name of the event.
     * @param maxLength Max allowed characters.
     */
    fun validateEventNameOrThrow(
        name: String,
        maxLength: Int = 40
    ) {
        // No validation is performed yet; every name is accepted.
    }

    /**
     * Validates the params key that will be passed as a param.
     *
     * @param name Key of the param.
     */
    fun validateParamKeyOrThrow(name: String) {
        // No validation is performed yet; every key is accepted.
    }
}
