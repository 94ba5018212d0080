/*
 * Maps each OvFietsUrlType to a string resource id, not to text, so callers still need a Context
 * or Resources to read the value.
 */
package nl.ns.android.activity.ovfiets.domain

import nl.ns.framework.localization.content.R

class ResolveOvFietsUrl {

    /**
     * The when has no else branch, so adding a constant to OvFietsUrlType stops compilation until
     * it is mapped here.
     */
    operator fun invoke(ovFietsUrlType: OvFietsUrlType) =
        when (ovFietsUrlType) {
            OvFietsUrlType.REGISTER ->
                R.string.menu_ovfiets_webshop_url

            OvFietsUrlType.MORE_INFO ->
                R.string.menu_ovfiets_more_info_url

            OvFietsUrlType.SMART_LOCK_FAQ ->
                R.string.menu_ovfiets_faq_url

            OvFietsUrlType.SMART_LOCK_MORE_INFO ->
                R.string.menu_ovfiets_more_lockinfo_url
        }
}
