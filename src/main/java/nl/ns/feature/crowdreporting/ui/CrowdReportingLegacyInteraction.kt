/*
 * Callbacks a crowd-reporting screen receives for face, optional situation and class choices,
 * submit, and toast display.
 */
package nl.ns.feature.crowdreporting.ui

import nl.ns.lib.crowdreporting.domain.Face

internal interface CrowdReportingLegacyInteraction {
    fun onFaceSelected(face: Face)
    fun onSituationSelected(situation: Situation?)
    fun onClassSelected(trainClass: TrainClass)
    fun onSubmitButtonClicked()
    fun onMessageToastShown()
}
