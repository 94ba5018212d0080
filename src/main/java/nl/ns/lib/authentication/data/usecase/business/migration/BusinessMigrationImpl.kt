/*
 * Migrates users off legacy business credentials and keeps a stored flag that says whether a
 * business migration message should be shown. observeMigrationTriggers runs two jobs at once on
 * the background dispatcher. The first is a one-shot check: when legacy credentials exist, it logs
 * out, removes those credentials and sets the flag. The second is a listener that combines login
 * state with the flag and clears the flag once a business login has new-style tokens. Both jobs
 * and the public setter and getter share the flag through one key in the key-value store.
 */
package nl.ns.lib.authentication.data.usecase.business.migration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import nl.ns.framework.storage.KeyValueStore
import nl.ns.framework.authentication.BusinessAuthentication
import nl.ns.framework.authentication.LoginState
import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType
import nl.ns.framework.authentication.usecase.ObserveLoginState
import nl.ns.framework.authentication.usecase.business.legacy.GetBusinessCredentials
import nl.ns.framework.authentication.usecase.business.legacy.RemoveBusinessCredentials
import nl.ns.framework.authentication.usecase.business.migration.BusinessMigration
import org.jetbrains.annotations.VisibleForTesting

/**
 * Class for migrating legacy business login users.
 *
 * Logic:
 * If user have the old credentials - see setupMigrationListenerLogoutAction()
 * 1. Logout business legacy
 * 2. Clear business legacy credentials
 * 3. Set shouldShowMessage to true
 *
 * If user is logged in with business new - see setupMigrationListenerRemoveMessageAction()
 * 1. If the shouldShowMessage is true
 * 2. Set shouldShowMessage to false
 */
class BusinessMigrationImpl(
    private val authKeyValueStore: KeyValueStore,
    private val userLoggedInState: ObserveLoginState,
    private val getLegacyCredentials: GetBusinessCredentials,
    private val removeLegacyBusinessCredentials: RemoveBusinessCredentials,
    private val businessAuthentication: BusinessAuthentication,
    private val tokenManager: TokenManager,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BusinessMigration {

    /**
     * A legacy login is detected only by the presence of stored legacy credentials.
     */
    private suspend fun isLoggedInBusinessLegacy(): Boolean = getLegacyCredentials() != null

    private suspend fun isLoggedInBusinessNew(): Boolean = tokenManager.hasTokens(AccountType.Business)

    private suspend fun logoutBusinessLegacy() {
        businessAuthentication.logout(false)
        removeLegacyBusinessCredentials()
    }

    /**
     * coroutineScope returns only when both children finish, so this call lasts as long as the
     * listener's flows keep running; a failure in either child cancels the other and is rethrown
     * here.
     */
    override suspend fun observeMigrationTriggers() {
        coroutineScope {
            launch(backgroundDispatcher) { setupMigrationListenerLogoutAction() }
            launch(backgroundDispatcher) { setupMigrationListenerRemoveMessageAction() }
        }
    }

    override fun setShouldShowBusinessMigrationMessage(show: Boolean) {
        authKeyValueStore.setBoolean(KEY_SHOULD_SHOW_MESSAGE, show)
    }

    override fun shouldShowBusinessMigrationMessage(): Flow<Boolean> =
        authKeyValueStore.flowOf(KEY_SHOULD_SHOW_MESSAGE, false)

    @VisibleForTesting
    internal suspend fun setupMigrationListenerLogoutAction() {
        if (isLoggedInBusinessLegacy()) {
            logoutBusinessLegacy()
            // The flag is set only after logout and credential removal both return, so if either
            // throws, the flag is left unchanged.
            setShouldShowBusinessMigrationMessage(show = true)
        }
    }

    @VisibleForTesting
    internal suspend fun setupMigrationListenerRemoveMessageAction() {
        // combine reruns the block whenever either flow emits, so the flag becoming true in the
        // logout job is checked against the current login state. Clearing the flag emits false,
        // which passes through the block without any action.
        combine(
            userLoggedInState(),
            shouldShowBusinessMigrationMessage()
        ) { state, shouldShowMessage ->
            if (shouldShowMessage) {
                when (state) {
                    LoginState.BusinessLoggedIn,
                    LoginState.ConsumerAndBusinessLoggedIn -> {
                        // A business login state alone is not enough; the token manager must also
                        // hold business tokens.
                        if (isLoggedInBusinessNew()) {
                            setShouldShowBusinessMigrationMessage(show = false)
                        }
                    }

                    // In consumer-only or logged-out states the flag stays set, so the message
                    // keeps showing.
                    LoginState.ConsumerLoggedIn,
                    LoginState.LoggedOut -> Unit
                }
            }
        }.collect()
    }

    private companion object {
        @Suppress("ktlint:standard:property-naming")
        @Deprecated("")
        const val KEY_SHOULD_SHOW_MESSAGE = "BUSINESS_MIGRATION_SHOULD_SHOW_MESSAGE"
    }
}
