/*
 * Creates the resubmission manager from the passive form service and the unsent feedback DAO, the
 * same DAO key that PassiveSubmissionManager resolves.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.db.unsent.UnsentFeedbackDao
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormService
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveResubmissionManager

internal object PassiveResubmissionManagerProvider : (Component) -> PassiveResubmissionManager {
    override fun invoke(component: Component): PassiveResubmissionManager {
        return PassiveResubmissionManager(
            component.get(PassiveFormService::class.java),
            component.get(UnsentFeedbackDao::class.java)
        )
    }
}
