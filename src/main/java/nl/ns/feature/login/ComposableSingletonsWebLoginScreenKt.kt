/*
 * Holds composable lambdas that each render WebLoginScreen with one fixed mix of account types,
 * selected account type, help message, error text, prefilled username and read-only flag, all
 * sharing previewInteraction. Each lambda is a val on an object, so it is created once and the
 * same instance is returned on every access. Where a lambda omits an argument such as accountTypes
 * or errorMessage, WebLoginScreen's own default for that parameter applies.
 */
package nl.ns.feature.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R

// Preview content for the web login screen in its different states.
internal object ComposableSingletonsWebLoginScreenKt {

    val consumerCreateAccount: @Composable () -> Unit = {
        WebLoginScreen(
            initialHelpMessageType = LoginConsumerHelpMessageType.CreateAccount,
            interaction = previewInteraction,
        )
    }

    /**
     * The error text is resolved with stringResource inside the lambda because it needs a
     * composition; reading it when the object is initialised would fail.
     */
    val consumerWithError: @Composable () -> Unit = {
        val errorMessage = stringResource(id = R.string.credentials_error_login_failed)
        WebLoginScreen(
            errorMessage = errorMessage,
            initialHelpMessageType = LoginConsumerHelpMessageType.CreateAccount,
            interaction = previewInteraction,
        )
    }

    val consumerFlexDott: @Composable () -> Unit = {
        WebLoginScreen(
            initialHelpMessageType = LoginConsumerHelpMessageType.FlexDott,
            interaction = previewInteraction,
        )
    }

    val businessActivateAccount: @Composable () -> Unit = {
        WebLoginScreen(
            initialSelectedAccountType = WebLoginAccountType.Business.NSZakelijk(),
            initialHelpMessageType = LoginBusinessHelpMessageType.ActivateAccount,
            interaction = previewInteraction,
        )
    }

    val businessNSGo: @Composable () -> Unit = {
        WebLoginScreen(
            initialSelectedAccountType = WebLoginAccountType.Business.NSGo,
            initialHelpMessageType = LoginBusinessHelpMessageType.NSGo,
            interaction = previewInteraction,
        )
    }

    /**
     * Two separate NSZakelijk() instances are built here, one in the list and one as the
     * selection, so the selected entry matches the list entry only if that type compares by value.
     */
    val businessAccountTypes: @Composable () -> Unit = {
        val accountTypes = listOf(WebLoginAccountType.Business.NSZakelijk(), WebLoginAccountType.Business.NSGo)
        WebLoginScreen(
            accountTypes = accountTypes,
            initialSelectedAccountType = WebLoginAccountType.Business.NSZakelijk(),
            initialHelpMessageType = LoginBusinessHelpMessageType.ActivateAccount,
            interaction = previewInteraction,
        )
    }

    /**
     * The same Consumer value serves as the only list entry and as the selection, so the single
     * option shown is also the selected one.
     */
    val consumerAccountType: @Composable () -> Unit = {
        val consumer = WebLoginAccountType.Consumer
        WebLoginScreen(
            accountTypes = listOf(consumer),
            initialSelectedAccountType = consumer,
            initialHelpMessageType = LoginConsumerHelpMessageType.CreateAccount,
            interaction = previewInteraction,
        )
    }

    /**
     * A one-character username is enough to show the field in its filled state.
     */
    val consumerWithUsername: @Composable () -> Unit = {
        WebLoginScreen(
            initialHelpMessageType = LoginConsumerHelpMessageType.CreateAccount,
            initialUsername = "A",
            interaction = previewInteraction,
        )
    }

    val readOnlyBusiness: @Composable () -> Unit = {
        val readOnly = true
        WebLoginScreen(
            initialSelectedAccountType = WebLoginAccountType.Business.NSZakelijk(),
            initialHelpMessageType = LoginConsumerHelpMessageType.CreateAccount,
            readOnly = readOnly,
            interaction = previewInteraction,
        )
    }
}
