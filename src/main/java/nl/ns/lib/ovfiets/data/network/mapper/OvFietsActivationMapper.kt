/*
 * Turns an activation response into the domain token type by copying its registration token field.
 */
package nl.ns.lib.ovfiets.data.network.mapper

import nl.ns.lib.ovfiets.data.network.model.OvFietsActivationResponse
import nl.ns.lib.ovfiets.domain.model.RegistrationToken

class OvFietsActivationMapper {
    fun map(data: OvFietsActivationResponse): RegistrationToken {
        return RegistrationToken(data.registrationToken)
    }
}
