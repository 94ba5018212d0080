package nl.ns.framework.feedback

/**
 * Returns false when consent is missing, when targeting fails, or when the SDK throws.
 */
interface QualtricsFeedbackManager {
    /**
     * @return true if the intercept was displayed, false otherwise.
     */
    @Suppress("BooleanPropertyNaming")
    suspend fun triggerIntercept(
        interceptId: String,
        embeddedProperties: Array<EmbeddedProperty<*>>,
        skipPrompt: Boolean = false,
    ): Boolean
}
