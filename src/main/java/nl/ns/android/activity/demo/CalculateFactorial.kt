/*
 * Suspending factorial calculation contract; callers pick the dispatcher, Dispatchers.Default
 * unless given.
 */
package nl.ns.android.activity.demo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface CalculateFactorial {
    suspend operator fun invoke(
        number: Int,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): Int
}
