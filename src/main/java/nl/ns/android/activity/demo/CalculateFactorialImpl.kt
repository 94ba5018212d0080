/*
 * Computes a factorial on the given dispatcher, resuming the caller with the result.
 */
package nl.ns.android.activity.demo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CalculateFactorialImpl : CalculateFactorial {
    override suspend operator fun invoke(number: Int, dispatcher: CoroutineDispatcher): Int {
        return withContext(dispatcher) {
            if (number < 0) throw IllegalArgumentException()
            var factor = 1
            // 0 leaves the range empty and returns 1; 4 gives 1·2·3·4 = 24.
            for (i in 1..number) {
                factor *= i
            }
            factor
        }
    }
}
