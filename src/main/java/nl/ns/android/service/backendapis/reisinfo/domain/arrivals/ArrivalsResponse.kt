package nl.ns.android.service.backendapis.reisinfo.domain.arrivals

import nl.ns.lib.authentication.data.network.response.auth.Representation

/**
 * Wraps Arrivals in the shared Representation envelope so it parses like other reisinfo responses.
 */
class ArrivalsResponse(arrivals: Arrivals) : Representation<Arrivals>(arrivals)
