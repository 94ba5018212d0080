/*
 * Contract for starting and stopping train detection and observing its results as a flow.
 */
package nl.ns.lib.traindetection.domain

import kotlinx.coroutines.flow.Flow

interface TrainDetectionHandler {
    fun trainDetectionResults(): Flow<TrainDetectionResult>
    fun start(pushId: String?, wifiDetection: Boolean)
    fun stop()
}
