/*
 * Maps each business help option to its HelpMessage; the exhaustive when requires any new constant
 * to get a mapping.
 */
package nl.ns.feature.login

enum class LoginBusinessHelpMessageType : LoginHelpMessageType {
    ActivateAccount,
    NSGo,
    ;

    override val helpMessage: HelpMessage
        get() = when (this) {
            NSGo -> HelpMessage.NSGoMessage
            ActivateAccount -> HelpMessage.BusinessActivateAccountMessage
        }
}
