package nl.ns.lib.traindetection.domain.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Usecase that provides wifi detection enabled flow
 */
interface IsTrainDetectionWifiEnabled {

    /**
     * Emits true or false; collectors receive later changes too.
     */
    operator fun invoke(): Flow<Boolean>

}
