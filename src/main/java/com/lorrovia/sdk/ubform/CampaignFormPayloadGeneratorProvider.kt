/*
 * Supplies a new PayloadGenerator with no dependencies, built the same way as the passive form's
 * one.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.utils.PayloadGenerator

internal object CampaignFormPayloadGeneratorProvider : (Component) -> PayloadGenerator {
    override fun invoke(component: Component): PayloadGenerator {
        return PayloadGenerator()
    }
}
