/*
 * Contract through which the edit screen UI reports user events to its view model.
 */
package nl.ns.feature.mijnns.account.edit

interface EditInteraction {
    fun onSave()
    fun onGoBack()
    fun <T> onValueChange(item: EditableDataType<T>, value: T?)
    fun <T> onFocusChange(item: EditableDataType<T>, hasFocus: Boolean)
}
