/*
 * Clears the saved trip by forwarding each invocation to the repository's clearTrip; any exception
 * it throws reaches the caller.
 */
package nl.ns.lib.registerjourney.domain

internal class ClearTripForRegisterJourneyFlowImpl(
    registerJourneyRepository: RegisterJourneyRepository
) : ClearTripForRegisterJourneyFlow {

    private val repository = registerJourneyRepository

    override operator fun invoke() {
        repository.clearTrip()
    }
}
