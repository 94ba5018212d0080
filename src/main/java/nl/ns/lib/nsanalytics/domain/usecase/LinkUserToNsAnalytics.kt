/*
 * Finds the user's consumer profile, hashes its NSR and sends an Avo LoginStatusUpdateEvent,
 * returning every outcome as a Result instead of throwing. The two missing-data cases give an
 * IllegalStateError, and any exception from the lookup, hashing or tracking becomes
 * ServerErrorEntity.Unknown.
 */
package nl.ns.lib.nsanalytics.domain.usecase

import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.result.IllegalStateError
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.framework.account.model.CustomerType
import nl.ns.framework.account.model.Profile

class LinkUserToNsAnalytics(
    private val getHashedNSR: GetHashedNSR,
    private val analyticsTracker: AnalyticsTracker,
) {
    fun linkConsumerUser(profile: Profile): Result<Unit> =
        try {
            // Only the first MY_NS entry whose NSR is neither null nor zero counts, so an empty
            // list or one with no such entry gives null.
            val consumerProfile =
                profile.profile.firstOrNull { customerType ->
                    customerType.type == CustomerType.MY_NS && customerType.nsr != null && customerType.nsr != 0
                }
            if (consumerProfile == null) {
                Result.Error(IllegalStateError("No consumer profile found"))
            } else {
                val nsrFilled = getHashedNSR(consumerProfile)
                // GetHashedNSR returns a nullable value, so a null hash is reported as an error
                // and nothing is tracked.
                if (nsrFilled != null) {
                    analyticsTracker.trackEvent(
                        Avo.AvoEvent.LoginStatusUpdateEvent(
                            nsrFilled,
                        )
                    )
                    Result.Success(Unit)
                } else {
                 Result.Error(IllegalStateError("No hashed NSR"))
                }
            }
        } catch (e: Exception) {
            Result.Error(ServerErrorEntity.Unknown(e))
        }
}
