/*
 * Helpers that unwrap or transform ItemState; the composable mappers pass Loading and Error
 * through, rebuilding Error with the same message.
 */
package nl.ns.component.mijnns.cards

import androidx.compose.runtime.Composable

/**
 * Loading and Error both return the default, so callers cannot tell them apart here.
 */
internal fun <T> ItemState<T>.getSuccessOr(default: T): T =
    when (val state = this) {
        is ItemState.Error -> default
        ItemState.Loading -> default
        is ItemState.Success -> state.value
    }

/**
 * Hands the whole state to transform, which must handle every case itself.
 */
internal fun <T, U> ItemState<T>.map(transform: (ItemState<T>) -> ItemState<U>): ItemState<U> =
    transform(this)

@Composable
internal fun <T, U> ItemState<T>.mapSuccess(transform: @Composable (T) -> ItemState<U>): ItemState<U> =
    when (val state = this) {
        is ItemState.Error -> ItemState.Error(state.message)
        ItemState.Loading -> ItemState.Loading
        is ItemState.Success -> transform(state.value)
    }

@Composable
internal fun <T, U> ItemState<T>.mapSuccessValue(transform: @Composable (T) -> U): ItemState<U> =
    mapSuccess { value ->
        ItemState.Success(transform(value))
    }
