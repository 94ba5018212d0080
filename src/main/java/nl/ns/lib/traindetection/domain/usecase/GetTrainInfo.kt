/*
 * Use case contract that suspends to look up train info by trip number and an optional journey
 * detail reference.
 */
package nl.ns.lib.traindetection.domain.usecase

import nl.ns.lib.traindetection.domain.GetTrainInfoResult

interface GetTrainInfo {

    suspend operator fun invoke(tripNumber: String, journeyDetailRef: String?): GetTrainInfoResult

}
