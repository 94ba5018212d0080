/*
 * Moves users off stored legacy business credentials and keeps a persisted flag for showing a
 * migration message. observeMigrationTriggers runs two jobs on the background dispatcher. The
 * first is a one-shot check that logs out and removes legacy credentials, then sets the flag. The
 * second is a long-running collector that clears the flag once a business login has tokens. Both
 * jobs share the flag through one key-value store key, which reads as false when unset.
 */
package nl.ns.framework.authentication.usecase.business.migration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import nl.ns.framework.authentication.BusinessAuthentication
import nl.ns.framework.authentication.LoginState
import nl.ns.framework.authentication.TokenManager
import nl.ns.framework.authentication.model.auth.AccountType
import nl.ns.framework.authentication.usecase.ObserveLoginState
import nl.ns.framework.authentication.usecase.business.legacy.GetBusinessCredentials
import nl.ns.framework.authentication.usecase.business.legacy.RemoveBusinessCredentials
import nl.ns.framework.storage.KeyValueStore
import org.jetbrains.annotations.VisibleForTesting

internal class BusinessMigrationImpl(
    authKeyValueStore: KeyValueStore,
    private val userLoggedInState: ObserveLoginState,
    private val getLegacyCredentials: GetBusinessCredentials,
    private val removeLegacyBusinessCredentials: RemoveBusinessCredentials,
    private val businessAuthentication: BusinessAuthentication,
    private val tokenManager: TokenManager,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    BusinessMigration {

    private companion object {
        const val KEY_SHOULD_SHOW_MESSAGE = "BUSINESS_MIGRATION_SHOULD_SHOW_MESSAGE"
    }

    private val authStore = authKeyValueStore

    private suspend fun hasLegacyCredentials(): Boolean =
        getLegacyCredentials() != null

    private suspend fun hasBusinessTokens(): Boolean =
        tokenManager.hasTokens(AccountType.Business)

    /**
     * Logs the business session out first, then deletes the stored legacy credentials.
     */
    private suspend fun logoutLegacyBusiness() {
        businessAuthentication.logout(false)
        removeLegacyBusinessCredentials()
    }

    /**
     * coroutineScope returns only after both launched jobs finish, so this suspends while the
     * collector runs; a failure in one job cancels the other.
     */
    override suspend fun observeMigrationTriggers() {
        coroutineScope {
            launch(backgroundDispatcher) {
                setupMigrationListenerLogoutAction()
            }
            launch(backgroundDispatcher) {
                setupMigrationListenerRemoveMessageAction()
            }
        }
    }

    override fun setShouldShowBusinessMigrationMessage(show: Boolean) {
        authStore.setBoolean(KEY_SHOULD_SHOW_MESSAGE, show)
    }

    @VisibleForTesting
    internal suspend fun setupMigrationListenerLogoutAction() {
        // Acts only while legacy credentials exist; once they are removed, later calls do nothing
        // and leave the flag alone.
        if (hasLegacyCredentials()) {
            logoutLegacyBusiness()
            setShouldShowBusinessMigrationMessage(true)
        }
    }

    @VisibleForTesting
    internal suspend fun setupMigrationListenerRemoveMessageAction() {
        // combine reruns the block with the latest value of each flow whenever either one emits;
        // collect() only drives it, because the block yields Unit.
        combine(
            userLoggedInState(),
            shouldShowBusinessMigrationMessage()
        ) { loginState, shouldShowBusinessMigrationMessage ->
            if (shouldShowBusinessMigrationMessage) {
                when (loginState) {
                    // The flag is cleared only for logins that include business and only when
                    // business tokens exist. A business login without tokens leaves the message
                    // showing.
                    LoginState.BusinessLoggedIn, LoginState.ConsumerAndBusinessLoggedIn -> {
                        if (hasBusinessTokens()) {
                            setShouldShowBusinessMigrationMessage(false)
                        }
                    }

                    LoginState.ConsumerLoggedIn, LoginState.LoggedOut -> Unit
                }
            }
        }.collect()
    }

    /**
     * Emits false when the key was never written.
     */
    override fun shouldShowBusinessMigrationMessage(): Flow<Boolean> =
        authStore.flowOf(KEY_SHOULD_SHOW_MESSAGE, false)
}
