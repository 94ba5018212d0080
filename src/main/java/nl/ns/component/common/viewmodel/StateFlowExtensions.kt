package nl.ns.component.common.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Replaces the value with the result of [block], run on the current value.
 */
fun <T> MutableStateFlow<T>.update(block: T.() -> T) {
    value = value.block()
}

/**
 * Like [update], but leaves the flow untouched while its value is null.
 */
fun <T : Any> MutableStateFlow<T?>.updateIfNotNull(block: T.() -> T) {
    value?.let { value = it.block() }
}
