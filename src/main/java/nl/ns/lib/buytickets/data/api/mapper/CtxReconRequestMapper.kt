/*
 * Wraps the CtxRecon value in the request body sent to the API.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.request.CtxReconRequest
import nl.ns.lib.buytickets.domain.model.CtxRecon

internal fun CtxRecon.toCtxReconRequest() = CtxReconRequest(ctxRecon = this.value)
