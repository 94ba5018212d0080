/*
 * Creates the passive form store over the passive form service and the form DAO from the db
 * module.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.db.form.FormDao
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormService
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormStore

internal object PassiveFormStoreProvider : (Component) -> PassiveFormStore {
    override fun invoke(component: Component): PassiveFormStore {
        return PassiveFormStore(component.get(PassiveFormService::class.java), component.get(FormDao::class.java))
    }
}
