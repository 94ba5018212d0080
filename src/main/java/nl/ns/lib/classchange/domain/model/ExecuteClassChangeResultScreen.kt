/*
 * A closed set of result screens; the toast carrying a ToastMessage is the only declared variant,
 * so a when over it needs one branch.
 */
package nl.ns.lib.classchange.domain.model

sealed interface ExecuteClassChangeResultScreen {
    data class ExecuteClassChangeToast(
        val message: ToastMessage,
    ) : ExecuteClassChangeResultScreen
}
