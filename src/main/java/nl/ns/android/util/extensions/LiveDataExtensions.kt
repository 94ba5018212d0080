/*
 * LiveData helpers; update passes the current value to block and stores the result, and throws a
 * NullPointerException when the value is null.
 */
package nl.ns.android.util.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

@Deprecated("Use variant from nl.ns.feature.common.viewmodel")
fun <T> LiveData<T>.requireValue(): T = value!!

@Deprecated("Use variant from nl.ns.feature.common.viewmodel")
fun <T> MutableLiveData<T>.update(block: (T) -> T) {
    value = block(requireValue())
}
