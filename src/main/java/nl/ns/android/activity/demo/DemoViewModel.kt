/*
 * Runs the injected factorial calculation in viewModelScope, publishing results through
 * factorLiveData and rejected input through a one-shot event.
 */
package nl.ns.android.activity.demo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent

class DemoViewModel(
    val calculateFactorial: CalculateFactorial,
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    val invalidNumberEvent = SingleLiveEvent<Unit>()
    val factorLiveData = MutableLiveData<Int>()

    /**
     * Last successful result, -1 until one succeeds; failures leave it unchanged.
     */
    var factors = -1

    fun onCalculateSelected(number: Int) {
        // Direct assignment, so callers must be on the main thread; observers see 1 first.
        factorLiveData.value = 1
        viewModelScope.launch(dispatcher) {
            try {
                factors = calculateFactorial(number)
            } catch (e: java.lang.IllegalArgumentException) {
                println("Invalid number entered!")
                e.printStackTrace()
                // The finally block then still posts factors, so observers get the prior result.
                invalidNumberEvent.postValue(Unit)
            } finally {
                // Posting the value hands it to the main thread, so any dispatcher may be passed in.
                factorLiveData.postValue(factors)
            }
        }
    }
}
