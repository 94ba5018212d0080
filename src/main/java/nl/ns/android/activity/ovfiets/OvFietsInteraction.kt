/*
 * These are the click callbacks of the info screen's elements. OvFietsInfoViewModel implements
 * them.
 */
package nl.ns.android.activity.ovfiets

interface OvFietsInteraction {
    fun onSearchClicked()
    fun onBackButtonClicked()
    fun onMoreInfoClicked()
    fun onRegisterClicked()
    fun onSmartLockMoreInfoClicked()
    fun onSmartLockFaqClicked()
}
