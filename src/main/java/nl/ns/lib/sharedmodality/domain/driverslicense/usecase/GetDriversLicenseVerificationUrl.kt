/*
 * Starts a license verification with the device push id, then builds a verification URL from the
 * configured language code and the returned start code.
 */
package nl.ns.lib.sharedmodality.domain.driverslicense.usecase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.sharedmodality.domain.driverslicense.DriversLicenseRepository

class GetDriversLicenseVerificationUrl(
    private val repository: DriversLicenseRepository,
    private val getPushId: GetPushId,
    private val getConfiguredLanguage: GetConfiguredLanguage
) {

    /**
     * Any thrown exception, including a missing push id, becomes a failed Result instead of
     * propagating.
     */
    suspend operator fun invoke(engravedId: String) = runCatching {
        // Checked first, so no verification starts without a push id.
        val pushId: String = checkNotNull(getPushId()) { "Push Id cannot be null." }
        val startCodeResponse = repository.startLicenseVerification(engravedId, pushId)

        val language = getConfiguredLanguage().code

        "https://webapp.example/$language/idnow?identid=${startCodeResponse.startCode}"
    }
}
