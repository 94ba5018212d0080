/*
 * Applies block to a non-null value: 3 with block { this + 1 } becomes 4, and null stays null.
 */
package nl.ns.component.common.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Replaces the value with the result of [block] run on it, and leaves the flow untouched while its
 * value is null.
 */
fun <T : Any> MutableStateFlow<T?>.updateIfNotNull(block: T.() -> T) {
    value?.let { value = it.block() }
}
