/*
 * Callbacks the editor screen forwards user actions to: name edits, type choice, submit and back.
 */
package nl.ns.feature.favorite.location.ui

import nl.ns.lib.places.model.MyLocationType

interface FavoriteLocationInteraction {
    fun onLocationNameChanged(name: String)
    fun onLocationTypeChecked(type: MyLocationType)
    fun onSubmitClick()
    fun onBackClick()
}
