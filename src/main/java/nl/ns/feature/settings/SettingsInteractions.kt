/*
 * Lists the settings screen actions that the screen hands to its host activity.
 */
package nl.ns.feature.settings

interface SettingsInteractions {
    fun onGoBackSelected()
    fun onLanguageSettingsItemClicked()
    fun onThemeSettingsItemClicked()
    fun onOpenPhoneSettingsClicked()
    fun onSendTestNotificationClicked()
    fun onCookieSettingsClicked()
    fun onDeveloperOptionsClicked()
}
