package nl.ns.lib.registerjourney.domain

/**
 * Internal service error interface
 */
public interface ServiceError {
    /**
     * Numeric identifier of the error, paired with a readable message below.
     */
    public val code: Int
    public val message: String
}
