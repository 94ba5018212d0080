/*
 * Wraps a ServiceError as a RegisterJourneyException and exposes it through the overridden error
 * property.
 */
package nl.ns.lib.registerjourney.data

import nl.ns.lib.registerjourney.domain.RegisterJourneyException
import nl.ns.lib.registerjourney.domain.ServiceError

internal class RegisterJourneyServiceException(
    override val error: ServiceError
) : RegisterJourneyException()
