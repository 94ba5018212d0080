/*
 * Holds one prebuilt composable lambda that draws AccountsScreen in the Loading state, with both
 * data arguments null and the empty interaction.
 */
package nl.ns.feature.mijnns.account.overview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAccountsScreenKt {

    // Accounts screen shown in its loading state
    val loadingAccountsScreen: @Composable () -> Unit = {
        AccountsScreen(
            State.Loading,
            null,
            null,
            emptyInteraction,
        )
    }
}
