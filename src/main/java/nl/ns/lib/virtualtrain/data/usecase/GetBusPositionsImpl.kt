/*
 * Streams the positions of one bus route's vehicles from a websocket whose URL is built from the
 * environment's base URL. Each text frame is parsed with Gson into VehiclesResponse and mapped to
 * vehicles, and malformed JSON becomes a failed Result rather than ending the flow.
 */
package nl.ns.lib.virtualtrain.data.usecase

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import nl.ns.framework.logging.LogNes
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.network.websocket.WebSocketClient
import nl.ns.lib.virtualtrain.data.api.virtueletrein.VirtualTrainApiConfig
import nl.ns.lib.virtualtrain.data.mapper.toVehicles
import nl.ns.lib.virtualtrain.data.model.vehicle.VehiclesResponse
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle
import nl.ns.lib.virtualtrain.usecase.GetBusPositions

internal class GetBusPositionsImpl(
    private val getEnvironment: GetEnvironment,
    private val gson: Gson,
    private val webSocketClient: WebSocketClient,
) : GetBusPositions {

    override fun invoke(routeId: String): Flow<Result<List<Vehicle>>> {

        // Blank routes throw at call time, before any flow is created.
        if (routeId.isBlank()) {
            throw NotImplementedError("There is no use-case for retrieving all BTM positions yet. Are you sure you want to retrieve hundreds of positions?")
        }

        // A missing websocket URL yields a one-element flow holding a failure.
        val baseWebSocketUrl = VirtualTrainApiConfig.getWebsocketUrl(getEnvironment())
            ?: return flowOf(Result.failure(NotImplementedError("Could not create websocket connection for current environment.")))

        // For route 12 this gives base?features=bus&route=12, with routeId appended without URL
        // encoding.
        val webSocketUrl = StringBuilder(baseWebSocketUrl)
            .append("?features=bus")
            .append("&route=$routeId")
            .toString()

        // The empty catch swallows connection errors, so the flow simply completes.
        val webSocket: Flow<String> = webSocketClient.flowOf(webSocketUrl).catch { }

        return webSocket
            .mapNotNull {
                try {
                    (Result.success(gson.fromJson(it, VehiclesResponse::class.java).toVehicles()))
                } catch (e: JsonSyntaxException) {
                    LogNes.e(e, "Could not parse response for Vehicle Positions.")
                    Result.failure(e)
                }
            }
            .distinctUntilChanged()
    }
}
