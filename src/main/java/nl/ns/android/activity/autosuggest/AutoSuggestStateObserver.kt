/*
 * Collects the fragment's view-model state and forwards each emitted state to onStateChanged.
 */
package nl.ns.android.activity.autosuggest

private class AutoSuggestStateObserver(private val fragment: AutoSuggestFragment) {

    suspend fun observeState() {
        fragment.viewModel.state.collect {
            fragment.onStateChanged(it)
        }
    }
}
