/*
 * Exception that carries an ErrorCode and sets no message or cause.
 */
package nl.ns.lib.ovfiets.data

import nl.ns.lib.ovfiets.domain.model.ErrorCode

class OvFietsActivationException(val code: ErrorCode) : Exception()
