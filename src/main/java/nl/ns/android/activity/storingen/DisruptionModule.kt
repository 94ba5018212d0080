package nl.ns.android.activity.storingen

import nl.ns.feature.disruptions.disruptionsFeatureModule
import org.koin.core.module.Module

/**
 * The disruption screens that the navigation opens are the feature's, so their definitions are the
 * feature module's; Koin loads a module that is listed twice once.
 */
val disruptionModule: Module get() = disruptionsFeatureModule
