package nl.ns.framework.authentication.usecase.business

/**
 * Checks if the current business tokens are CDC tokens
 */
class IsCDCBusinessToken(
    private val getBusinessTokens: GetBusinessTokens
) {
    suspend operator fun invoke(): Boolean {
        val tokens = getBusinessTokens()

        // A missing token counts as not CDC, so this returns false instead of null.
        return tokens?.cdc == true
    }
}
