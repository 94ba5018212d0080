/*
 * Callbacks that the crowd reporting UI fires for user actions. The activity forwards each one to
 * the view model, while the previews use no-ops.
 */
package nl.ns.feature.crowdreporting.ui

import nl.ns.lib.crowdreporting.domain.Face

internal interface CrowdReportingInteraction {
    fun onSubmitButtonClicked()
    fun onClassSelected(trainClass: TrainClass)
    fun onFaceSelected(face: Face)
    fun onSituationSelected(situation: Situation?)
    fun onMessageToastShown()
    fun onBackButtonClicked()
}
