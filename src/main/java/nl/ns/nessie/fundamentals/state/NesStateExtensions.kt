package nl.ns.nessie.fundamentals.state

// ✅ Extension: als het Success is, return waarde, anders default
fun <T> NesState<T>.getOrDefault(default: T): T =
    (this as? NesState.Success)?.value ?: default

// ✅ Extension: als het Success is, return waarde, anders null
fun <T> NesState<T>.getOrNull(): T? =
    (this as? NesState.Success)?.value

/**
 * Each check below matches one NesState variant. isSome is true for Loading, Error and Success
 * alike, not only for Success.
 */
fun <T> NesState<T>.isLoading(): Boolean {
    return this is NesState.Loading
}

fun <T> NesState<T>.isSuccess(): Boolean {
    return this is NesState.Success
}

fun <T> NesState<T>.isError(): Boolean {
    return this is NesState.Error
}

fun <T> NesState<T>.isNone(): Boolean {
    return this is NesState.None
}

fun <T> NesState<T>.isSome(): Boolean {
    return this !is NesState.None
}
