/*
 * Contract through which other code reads and changes the screen's stored result, selection and
 * request, and starts planning.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5

import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest

interface ReisMogelijkhedenActivityCallback {
    var mivaTec : MivaTec?
    var selectedIndex : Int
    var travelRequest : TravelRequest
    fun plan()
}
