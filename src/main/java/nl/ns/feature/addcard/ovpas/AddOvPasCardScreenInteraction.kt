/*
 * Callbacks the add-card screen fires for button presses, the privacy link and edits to its three
 * text fields.
 */
package nl.ns.feature.addcard.ovpas

interface AddOvPasCardScreenInteraction {
    fun onBackButtonClicked()

    fun onCancelButtonPressed()

    fun onAddButtonPressed()

    fun onNameInputChanged(input: String)

    fun onOvPasNumberInputChanged(input: String)

    fun onSerialNumberInputChanged(input: String)

    fun onPrivacyLinkClicked()
}
