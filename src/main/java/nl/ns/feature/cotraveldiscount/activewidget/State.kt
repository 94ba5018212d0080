/*
 * Three card states; the previews use Active and Loading.
 */
package nl.ns.feature.cotraveldiscount.activewidget

sealed interface State {
    object Loading : State
    object Active : State
    object Inactive : State
}
