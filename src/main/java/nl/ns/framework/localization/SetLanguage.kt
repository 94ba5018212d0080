package nl.ns.framework.localization

/**
 * Use case used to set the language used in the application
 */
interface SetLanguage {
    /**
     * Set the language used in the application
     *
     * @param language language to be set
     */
    suspend operator fun invoke(language: Language)
}
