package nl.ns.lib.mijnns.data.rps

import nl.ns.lib.mijnns.cico.RegistrationPushService
import nl.ns.lib.mijnns.data.rps.model.RegistrationPushServiceResponse

/**
 * Maps either response variant to the domain model. MToken carries no silent-push flag, so it
 * always maps to silentPushMessage = false; OVCP passes its own silentPushMessage through.
 */
internal fun RegistrationPushServiceResponse.toDomain(): RegistrationPushService {
    return when (this) {
        is RegistrationPushServiceResponse.MToken -> RegistrationPushService(
            uuid = uuid,
            checkInMessage = checkInMessage,
            checkOutMessage = checkOutMessage,
            silentPushMessage = false
        )

        is RegistrationPushServiceResponse.OVCP -> RegistrationPushService(
            uuid = uuid,
            checkInMessage = checkInMessage,
            checkOutMessage = checkOutMessage,
            silentPushMessage = silentPushMessage
        )
    }
}
