/*
 * Supplies a new PayloadGenerator for the passive form module, built like the campaign form's one.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.utils.PayloadGenerator

internal object PassiveFormPayloadGeneratorProvider : (Component) -> PayloadGenerator {
    override fun invoke(component: Component): PayloadGenerator {
        return PayloadGenerator()
    }
}
