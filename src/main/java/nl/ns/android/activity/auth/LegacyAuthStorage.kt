/*
 * Adapts the authentication framework's business and consumer storage interfaces to legacy
 * storage: business credentials come from the first account in ZakelijkRepository, and consumer
 * OAuth tokens live in MijnNsPreferences.mijnNstoken. Consumer token reads, saves and removals run
 * inside synchronized(this), so they never interleave on the same instance. The expiration date is
 * stored as UTC epoch seconds, with -1 meaning no expiration.
 */
package nl.ns.android.activity.auth

import android.content.Context
import java.time.LocalDateTime
import java.time.ZoneOffset
import nl.ns.android.database.ZakelijkRepository
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.legacy.model.Oauth2Token
import nl.ns.framework.authentication.authenticator.ForcedLogoutDebugLogger
import nl.ns.framework.authentication.model.auth.BusinessAccount
import nl.ns.framework.authentication.model.auth.ConsumerTokens
import nl.ns.framework.authentication.storage.BusinessLegacyAuthenticationStorage
import nl.ns.framework.authentication.storage.ConsumerAuthenticationStorage

class LegacyAuthStorage(
    private val context: Context,
    private val mijnNsPreferences: MijnNsPreferences,
    private val forcedLogoutDebugLogger: ForcedLogoutDebugLogger,
) : BusinessLegacyAuthenticationStorage,
    ConsumerAuthenticationStorage {

    /**
     * Lazy, so the repository is created on the first business-account call rather than at
     * construction.
     */
    private val businessRepository by lazy { ZakelijkRepository(context) }

    /**
     * Only the first stored account is used; an empty list gives null.
     */
    override suspend fun getBusinessAccount(): BusinessAccount? = businessRepository.getAccounts().firstOrNull()?.let {
        BusinessAccount(
            it.gebruikersnaam,
            it.wachtwoord,
        )
    }

    override fun getConsumerTokens(): ConsumerTokens? = synchronized(this) {
        val legacyToken = mijnNsPreferences.mijnNstoken

        legacyToken?.let {
            // A stored expiresIn of zero or less becomes a null expirationDate, so the -1 written
            // by saveConsumerTokens reads back as no expiration; a positive value is read as UTC
            // epoch seconds.
            ConsumerTokens(
                accessToken = it.accessToken,
                refreshToken = it.refreshToken,
                expirationDate = it.expiresIn.takeIf { expiresIn -> expiresIn > 0 }
                    ?.let { expiresIn -> LocalDateTime.ofEpochSecond(expiresIn, 0, ZoneOffset.UTC) },
            )
        }
    }

    override fun removeBusinessAccount() {
        businessRepository.deleteAllAccounts()
    }

    override fun removeConsumerTokens() = synchronized(this) {
        // The token is read before it is cleared so the logger receives the removed values, with
        // "NO_TOKEN" when nothing was stored.
        val currentLegacyToken = mijnNsPreferences.mijnNstoken
        mijnNsPreferences.mijnNstoken = null

        forcedLogoutDebugLogger.onLogOut(
            currentLegacyToken?.accessToken ?: "NO_TOKEN",
            currentLegacyToken?.refreshToken ?: "NO_TOKEN",
        )
    }

    /**
     * tokenType and profileId are fixed strings; getConsumerTokens reads back only the two tokens
     * and expiresIn.
     */
    override suspend fun saveConsumerTokens(tokens: ConsumerTokens) = synchronized(this) {
        // A missing expiration date is stored as -1
        mijnNsPreferences.mijnNstoken = Oauth2Token(
            tokenType = "unused",
            accessToken = tokens.accessToken,
            refreshToken = tokens.refreshToken,
            expiresIn = tokens.expirationDate?.toEpochSecond(ZoneOffset.UTC) ?: -1,
            profileId = "unused",
        )
    }
}
