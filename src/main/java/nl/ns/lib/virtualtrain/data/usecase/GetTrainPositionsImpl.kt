package nl.ns.lib.virtualtrain.data.usecase

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import nl.ns.framework.logging.LogNes
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.network.websocket.WebSocketClient
import nl.ns.lib.virtualtrain.data.api.virtueletrein.VirtualTrainApiConfig
import nl.ns.lib.virtualtrain.data.mapper.toVehicles
import nl.ns.lib.virtualtrain.data.model.vehicle.VehiclesResponse
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle
import nl.ns.lib.virtualtrain.usecase.GetTrainPositions

/**
 * Streams vehicle positions from the virtual train websocket as results, one per message.
 */
internal class GetTrainPositionsImpl(
    private val getEnvironment: GetEnvironment,
    private val gson: Gson,
    private val webSocketClient: WebSocketClient,
) : GetTrainPositions {

    override fun invoke(vehicleIds: List<String>): Flow<Result<List<Vehicle>>> {
        val baseUrl = VirtualTrainApiConfig.getWebsocketUrl(getEnvironment())
        // With ids ["a", "b"] the URL becomes the base URL plus "?ids=a,b"; an empty list adds no
        // query string, and every message is then mapped unfiltered.
        val url = StringBuilder(baseUrl).apply {
            if (vehicleIds.isNotEmpty()) {
                append("?ids=")
                append(vehicleIds.joinToString(separator = ","))
            }
        }.toString()
        // Consecutive equal results are emitted once, so repeated identical messages do not reach
        // the collector again.
        return webSocketClient.flowOf(url)
            .catch {
                // Errors thrown by the socket client end the flow without emitting anything.
            }
            .mapNotNull {
                try {
                    val vehicleResponse = gson.fromJson(it, VehiclesResponse::class.java)
                    // When at least one requested vehicle is present, the whole response is
                    // mapped, including any vehicles that were not requested.
                    if (vehicleIds.isNotEmpty()) {
                        // Only map the response when it contains at least one of the requested vehicles.
                        val containsNeededVehicles =
                            vehicleResponse.vehicles?.any { vehicleIds.contains(it.getIdentifier()) }
                        if (containsNeededVehicles == true) {
                            Result.success(vehicleResponse.toVehicles())
                        } else {
                            // Return an empty list here instead of null, meaning we successfully completed
                            // the operation but no positions available. This differs to the case where
                            // we were not able to parse the result.
                            Result.success(emptyList())
                        }
                    } else {
                        Result.success(vehicleResponse.toVehicles())
                    }
                } catch (e: JsonSyntaxException) {
                    // A malformed message yields a failure value, and the stream keeps running for
                    // later messages.
                    LogNes.e(e, "Could not parse response for Vehicle Positions.")
                    Result.failure(e)
                }
            }
            .distinctUntilChanged()
    }
}
