package nl.ns.framework.authentication.authenticator

import android.app.Application
import java.io.File
import java.time.Clock
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.ns.framework.authentication.HashUtil
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.authentication.data.authenticator.DetectVPN
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Listeners for authentication events that will create a human readable log entry and are logged only when the FF is enabled.
 * Feature flag [FeatureFlag.SingleValue.ForceLogoutTokenDebugLogging]
 *
 */
class ForcedLogoutDebugLogger internal constructor(
    private val logFile: File,
    private val detectVPN: DetectVPN,
    private val clock: Clock = Clock.systemDefaultZone(),
) : KoinComponent {

    /**
     * Resolved from Koin on first use, so a missing binding surfaces only when a log call runs and
     * is caught there.
     */
    private val featureFlagRepository: FeatureFlagRepository by inject()

    /**
     * Lazy so no file is touched until the first logging, reading or trimming call.
     */
    private val fileLogger: FileLogger by lazy { FileLogger(logFile) }

    constructor(application: Application, detectVPN: DetectVPN) : this(
        logFile = File(application.filesDir, "fld.log"),
        detectVPN = detectVPN,
    )

    /**
     * Logs a message if the [FeatureFlag.SingleValue.ForceLogoutTokenDebugLogging] flag is enabled.
     *
     * Automatically appends a new line to the log, with a header that holds the timestamp and if VPN was used.
     */
    private fun logDebug(message: () -> Any?) {
        try {
            // The flag is read on every call, so turning it off stops writing at once without
            // removing what is already stored.
            if (featureFlagRepository.get(FeatureFlag.SingleValue.ForceLogoutTokenDebugLogging)) {
                // A line looks like "time: message, VPN: true"; the file logger appends the closing ';'.
                val line = "${currentTimestamp()}: ${message()}, ${describeVpnState()}"
                fileLogger.append(line)
                Timber.d(line)
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Fetch and format the current logs as [String].
     *
     * Offers an empty [String] if the feature flag is disabled.
     */
    private fun readDebugLog(): String {
        try {
            if (featureFlagRepository.get(FeatureFlag.SingleValue.ForceLogoutTokenDebugLogging)) {
                // Reversing puts the newest entry at the top of the returned text; the file itself
                // stays oldest first.
                return fileLogger.read()
                    .asReversed() // The newest entry comes first.
                    .joinToString("\n") // Put every line on a new line like a regular text file.
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
        // Also returned after any failure, so callers cannot tell a disabled flag from an error.
        return ""
    }

    /**
     * Masks a [token] into a short (6 chars) non-reversible hashed [String] to discern the major difference between them.
     */
    private fun maskToken(token: String): String {
        // Only the first six characters of the hash are written, enough to see whether two tokens
        // differ without storing the token itself.
        return "'${HashUtil.hashString(token).substring(0, 6)}'"
    }

    /**
     * Gets the current time as an ISO date-time [String] formatted entry.
     */
    private fun currentTimestamp(): String {
        // Uses the injected clock so timestamps can be fixed in tests; LocalDateTime carries no
        // zone offset.
        return LocalDateTime.now(clock).format(DateTimeFormatter.ISO_DATE_TIME)
    }

    private fun trimLog() {
        if (featureFlagRepository.get(FeatureFlag.SingleValue.ForceLogoutTokenDebugLogging)) {
            // Once the log passes 24 lines it is cut back to the newest 16, keeping the file small
            // while always holding the recent history.
            fileLogger.trim(16, 24)
        }
    }

    /**
     * Returns a [String] like "VPN: true" if the VPN is enabled, "VPN: false" if not, or "no network" / "error" as state.
     */
    private fun describeVpnState(): String {
        // The when expression has no else branch, so adding a VPNState value forces this mapping
        // to be updated.
        val status = when (detectVPN.usesVPN()) {
            DetectVPN.VPNState.VPN -> "true"
            DetectVPN.VPNState.NO_VPN -> "false"
            DetectVPN.VPNState.NO_NETWORK -> "no network"
            DetectVPN.VPNState.ERROR -> "error"
        }
        return "VPN: $status"
    }

    /**
     * Action for when a forced logout is about to happen.
     *
     * Returns the full current log if [FeatureFlag.SingleValue.ForceLogoutTokenDebugLogging] is enabled, otherwise returns an empty [String].
     */
    fun onForceLogout(accessToken: String, refreshToken: String): String {
        // Logged before reading so the returned log already contains this forced logout entry.
        logDebug { forceLogoutMessage(refreshToken, accessToken) }
        return readDebugLog()
    }

    /**
     * Action for when a log out will begin.
     *
     * Will be logged to the log if [FeatureFlag.SingleValue.ForceLogoutTokenDebugLogging] is enabled.
     */
    fun onLogOut(accessToken: String, refreshToken: String) {
        logDebug { logOutMessage(refreshToken, accessToken) }
    }

    /**
     * Action for when a login or account add has completed.
     *
     * Will be logged to the log if [FeatureFlag.SingleValue.ForceLogoutTokenDebugLogging] is enabled.
     */
    fun onLoggedIn(accessToken: String, refreshToken: String) {
        logDebug { loggedInMessage(refreshToken, accessToken) }
    }

    /**
     * Action for when a token refresh call failed.
     *
     * Will be logged to the log if [FeatureFlag.SingleValue.ForceLogoutTokenDebugLogging] is enabled.
     */
    fun onTokenRefreshFailed(refreshToken: String, accessToken: String, e: Throwable) {
        logDebug { tokenRefreshFailedMessage(refreshToken, accessToken, e) }
    }

    /**
     * Action for when the access token has been successfully refreshed.
     *
     * Will be logged to the log if [FeatureFlag.SingleValue.ForceLogoutTokenDebugLogging] is enabled.
     */
    fun onTokenRefreshed(
        oldToken: String,
        newToken: String,
        oldRefreshToken: String,
        newRefreshToken: String,
    ) {
        logDebug {
            tokenRefreshedMessage(oldRefreshToken, newRefreshToken, oldToken, newToken)
        }
        // Trimming only happens here, so a log that only gets other events keeps growing until a
        // refresh succeeds.
        trimLog()
    }

    companion object {

        private fun ForcedLogoutDebugLogger.forceLogoutMessage(
            refreshToken: String,
            accessToken: String,
        ): String {
            return "onForceLogout: refreshToken: ${maskToken(refreshToken)}, accessToken: ${maskToken(accessToken)}"
        }

        private fun ForcedLogoutDebugLogger.logOutMessage(
            refreshToken: String,
            accessToken: String,
        ): String {
            return "onLogOut: refreshToken: ${maskToken(refreshToken)}, accessToken: ${maskToken(accessToken)}"
        }

        private fun ForcedLogoutDebugLogger.loggedInMessage(
            refreshToken: String,
            accessToken: String,
        ): String {
            return "onLoggedIn: refreshToken: ${maskToken(refreshToken)}, accessToken: ${maskToken(accessToken)}"
        }

        private fun ForcedLogoutDebugLogger.tokenRefreshFailedMessage(
            refreshToken: String,
            accessToken: String,
            e: Throwable,
        ): String {
            // Adds the exception's simple class name and its message, which may be "null", after
            // the masked tokens.
            return "onTokenRefreshFailed: refreshToken: ${maskToken(refreshToken)}, accessToken: ${
                maskToken(
                    accessToken,
                )
            }: ${e::class.java.simpleName} : ${e.message}"
        }

        private fun ForcedLogoutDebugLogger.tokenRefreshedMessage(
            oldRefreshToken: String,
            newRefreshToken: String,
            oldToken: String,
            newToken: String,
        ): String {
            return "onTokenRefreshed: refreshToken: ${maskToken(oldRefreshToken)} -> ${maskToken(newRefreshToken)}, accessToken: ${maskToken(
                oldToken,
            )} -> ${maskToken(newToken)}"
        }
    }
}
