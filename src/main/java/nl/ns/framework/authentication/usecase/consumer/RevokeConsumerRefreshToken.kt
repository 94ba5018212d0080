package nl.ns.framework.authentication.usecase.consumer

/**
 * Revokes the refresh token of the Consumer.
 */
interface RevokeConsumerRefreshToken {
    /**
     * Suspends until the revoke attempt completes.
     */
    suspend operator fun invoke()
}
