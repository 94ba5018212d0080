package nl.ns.lib.registerjourney.domain

/**
 * Exception carrying the [ServiceError] that caused it.
 */
public abstract class RegisterJourneyException : Exception() {
    /**
     * Subclasses supply the error, so callers read code and message without knowing the concrete
     * exception type.
     */
    public abstract val error: ServiceError
}
