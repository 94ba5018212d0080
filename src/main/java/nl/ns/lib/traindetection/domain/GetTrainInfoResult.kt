/*
 * Result of a train-info lookup: the found info, no data, rejected parameters, or an error whose
 * message defaults to null.
 */
package nl.ns.lib.traindetection.domain

sealed class GetTrainInfoResult {
    data class Data(val info: TrainDetectionTrainInfo) : GetTrainInfoResult()
    data object NoData : GetTrainInfoResult()
    data object InvalidParams : GetTrainInfoResult()
    data class Error(val message: String? = null) : GetTrainInfoResult()
}
