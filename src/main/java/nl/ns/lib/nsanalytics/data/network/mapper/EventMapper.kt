/*
 * Turns a domain LoginEvent and a caller-supplied app instance id into the serializable
 * LoginEventBody request, copying each nested event's name and params.
 */
package nl.ns.lib.nsanalytics.data.network.mapper

import nl.ns.lib.nsanalytics.data.network.request.Event
import nl.ns.lib.nsanalytics.data.network.request.LoginEventBody
import nl.ns.lib.nsanalytics.domain.model.LoginEvent

internal class EventMapper {

    /**
     * The appInstanceId comes from the caller rather than the event; nsrHash becomes userId, and
     * the mapped event list keeps the source order and size.
     */
    fun mapLoginEvent(event: LoginEvent, appInstanceId: String): LoginEventBody {
        return LoginEventBody(
            appInstanceId = appInstanceId,
            userId = event.nsrHash,
            timestampMicros = event.timestampMicroSeconds,
            nonPersonalizedAds = event.nonPersonalizedAds,
            events = event.events.map {
                Event(
                    name = it.name,
                    params = it.params
                )
            }
        )
    }
}
