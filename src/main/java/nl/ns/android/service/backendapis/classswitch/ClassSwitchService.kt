/*
 * Sets the contract that the business and flex class switch services share and that
 * ClassSwitchHelper picks between per card: list eligible cards, read status, post a switch.
 */
package nl.ns.android.service.backendapis.classswitch

import nl.ns.android.domein.mijnovchipcards.MyOvChipcard
import nl.ns.android.service.backendapis.customer.ClassStatus
import nl.ns.android.service.backendapis.customer.ClassSwitchRequest
import nl.ns.android.service.backendapis.customer.ClassSwitchResult

import rx.Observable

interface ClassSwitchService {
    fun getClassStatus(card: MyOvChipcard) : Observable<ClassStatus>
    fun executeClassSwitch(engravedId: String, request: ClassSwitchRequest): Observable<ClassSwitchResult>
    fun getCards() : List<MyOvChipcard>
}
