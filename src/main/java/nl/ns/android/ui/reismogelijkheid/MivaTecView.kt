/*
 * Display hooks the presenter calls to toggle two entries and render the register-journey card.
 */
package nl.ns.android.ui.reismogelijkheid

interface MivaTecView {
    fun showEhijr(visible: Boolean)    
    fun showNSLab(visible: Boolean)
    fun showRegisterJourneyCard(registerJourneyState: RegisterJourneyState)
}
