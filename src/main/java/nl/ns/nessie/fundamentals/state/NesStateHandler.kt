/*
 * Renders exactly one composable slot per NesState case. Only onSuccess is required; None, Loading
 * and Error render nothing by default, and Error passes its message.
 */
package nl.ns.nessie.fundamentals.state

import androidx.compose.runtime.Composable

@Composable
fun <T> NesStateHandler(
    state: NesState<T>,
    onNone: @Composable () -> Unit = { },
    onLoading: @Composable () -> Unit = {},
    onError: @Composable (String) -> Unit = { },
    onSuccess: @Composable (T) -> Unit
) {
    when (state) {
        is NesState.None -> onNone()
        is NesState.Loading -> onLoading()
        is NesState.Error -> onError(state.message)
        is NesState.Success -> onSuccess(state.value)
    }
}
