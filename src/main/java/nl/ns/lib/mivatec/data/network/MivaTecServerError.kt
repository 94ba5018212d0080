/*
 * Wraps a decoded MivaTec server error body so it can travel as an ErrorEntity.
 */
package nl.ns.lib.mivatec.data.network

import nl.ns.framework.result.ErrorEntity

data class MivaTecServerError(val serverErrorResponse: MivaTecServerErrorResponse) : ErrorEntity
