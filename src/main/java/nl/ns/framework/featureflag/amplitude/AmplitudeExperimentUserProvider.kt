/*
 * Gives the Amplitude Experiment SDK the identity of the current user. The user id is the hashed
 * customer id in lowercase, and the device id is the Snowplow user id.
 */
package nl.ns.framework.featureflag.amplitude

import com.amplitude.experiment.ExperimentUser
import com.amplitude.experiment.ExperimentUserProvider
import java.util.Locale
import kotlinx.coroutines.runBlocking
import nl.ns.framework.analytics.avo.usecase.GetHashedCustomerInfo
import nl.ns.framework.analytics.avo.usecase.GetSnowplowUserId

internal class AmplitudeExperimentUserProvider(
    private val getSnowplowUserId: GetSnowplowUserId,
    private val getHashedCustomerInfo: GetHashedCustomerInfo,
) : ExperimentUserProvider {
    override fun getUser(): ExperimentUser {
        // runBlocking blocks the calling thread until the suspending lookup returns. A null at any
        // step of the chain leaves userId null.
        val userId = runBlocking {
            getHashedCustomerInfo()?.hashedConsumerNsrId?.value?.lowercase(Locale.getDefault())
        }
        // This is null when no Snowplow id is available.
        val deviceId = getSnowplowUserId()?.value

        return ExperimentUser.builder()
            .userId(userId)
            .deviceId(deviceId)
            .build()
    }
}
