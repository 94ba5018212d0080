package nl.ns.lib.mijnns.data.usecase

/**
 * Checked before the remote permission fetch; false skips that fetch and hides the dialog.
 */
interface ShareTravelDataPreferenceEvaluator {
    /**
     * Returns `true` if the user is eligible.
     */
    suspend fun isEligible(): Boolean
}
