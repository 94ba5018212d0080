/*
 * Chooses between the two toast styles; DEFAULT is the plain one.
 */
package nl.ns.component.common.compose

/**
 * How a [MessageToast] looks: the default brand toast or the error toast.
 */
enum class MessageToastType {
    DEFAULT,
    ERROR,
}
