/*
 * Load state without a value; its Error message, unlike ItemState's, can't be null.
 */
package nl.ns.component.mijnns.cards

import nl.ns.framework.localization.ResString

internal sealed interface LoadingState {
    data object Loading : LoadingState
    data object Success : LoadingState
    data class Error(val error: ResString) : LoadingState
}
