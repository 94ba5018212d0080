/*
 * Maps each consumer help option to its HelpMessage; the exhaustive when requires any new constant
 * to get a mapping.
 */
package nl.ns.feature.login

enum class LoginConsumerHelpMessageType : LoginHelpMessageType {
    CreateAccount,
    FlexDott,
    ;

    override val helpMessage: HelpMessage
        get() = when (this) {
            CreateAccount -> HelpMessage.ConsumerCreateAccount
            FlexDott -> HelpMessage.ConsumerFlexDottMessage
        }
}
