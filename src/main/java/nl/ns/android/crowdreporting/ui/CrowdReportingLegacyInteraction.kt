/*
 * Callbacks through which the Compose view reports class, face, situation, toast and submit events
 * to its host.
 */
package nl.ns.android.crowdreporting.ui

import nl.ns.lib.crowdreporting.domain.Face

internal interface CrowdReportingLegacyInteraction {
    fun onClassSelected(trainClass: TrainClass)
    fun onFaceSelected(face: Face)
    fun onMessageToastShown()
    fun onSituationSelected(situation: Situation?)
    fun onSubmitButtonClicked()
}
