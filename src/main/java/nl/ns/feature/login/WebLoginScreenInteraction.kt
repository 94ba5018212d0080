/*
 * Callbacks the login screen invokes for account selection, login, pilot, help and close.
 */
package nl.ns.feature.login

interface WebLoginScreenInteraction {
    fun onAccountTypeClick(accountType: WebLoginAccountType)
    fun onLoginButtonClick()
    fun onCDCPilotClick()
    fun onHelpMessageButtonClick(helpMessage: HelpMessage)
    fun onCloseClick()
}
