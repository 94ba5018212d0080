package nl.ns.framework.theme

/**
 * Persists a theme choice and applies it as the app-wide night mode.
 */
interface SetConfiguredTheme {

    /**
     * Sets the theme to the one that is currently configured.
     *
     * @see invoke(theme)
     */
    operator fun invoke()

    /**
     * Sets the theme of the app to the given theme.
     */
    operator fun invoke(theme: Theme)
}
