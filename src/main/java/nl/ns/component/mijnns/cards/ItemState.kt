/*
 * Load state for one item; through out T, Loading and Error fit any ItemState type.
 */
package nl.ns.component.mijnns.cards

import nl.ns.framework.localization.ResString

internal sealed interface ItemState<out T> {
    data object Loading : ItemState<Nothing>
    data class Success<out T>(val value: T) : ItemState<T>
    data class Error(val message: ResString?) : ItemState<Nothing>
}
