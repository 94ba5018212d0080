/*
 * Callbacks the report-disturbance screen raises for its buttons and toast.
 */
package nl.ns.feature.directcontact.reportdisturbance

internal interface ReportDisturbanceInteraction {
    fun onWhatsappButtonClicked()
    fun onSMSButtonClicked()
    fun onMessageToastShown()
}
