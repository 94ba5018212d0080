/*
 * Models the three outcomes of fetching train info; only Data carries a TrainInfo.
 */
package nl.ns.lib.virtualtrain.model

sealed class GetTrainInfoResult {
    data object Unavailable : GetTrainInfoResult()

    data class Data(val info: TrainInfo) : GetTrainInfoResult()

    data object InvalidParams : GetTrainInfoResult()
}
