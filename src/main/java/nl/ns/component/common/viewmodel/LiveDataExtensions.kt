/*
 * Reads LiveData values assumed non-null, throwing NullPointerException otherwise; update replaces
 * the value with a transform of it.
 */
package nl.ns.component.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<T>.requireValue(): T = value!!

fun <T> MutableLiveData<T>.update(block: (T) -> T) {
    value = block(requireValue())
}
