/*
 * Test double for InitBookingFlow. setUp chooses a screen or an exception, and invoke returns that
 * choice as a Result and counts each call for later assertions.
 */
package nl.ns.lib.taxi.usecase

import nl.ns.feature.taxi.domain.model.Screen
import nl.ns.plugin.taxi.booking.domain.usecase.InitBookingFlow

class FakeInitBookingFlow : InitBookingFlow {

    private var data: Screen? = null
    private var exception: RuntimeException? = null
    private var numberOfInvocations: Int = 0

    /**
     * Each call replaces both values, so leaving one out clears it.
     */
    fun setUp(data: Screen? = null, exception: RuntimeException? = null) {
        this.data = data
        this.exception = exception
    }

    /**
     * A set screen wins over the exception. If neither is set, this throws instead of returning a
     * failure, and the call is still counted.
     */
    override suspend fun invoke(ovChipCardNumber: String): Result<Screen> {
        numberOfInvocations++
        return data?.let { Result.success(it) }
            ?: Result.failure(exception ?: throw Exception("FakeInitBookingFlow is not set up properly"))
    }

    fun getNumberOfInvocations() = numberOfInvocations

    fun getUsedData() = data
}
