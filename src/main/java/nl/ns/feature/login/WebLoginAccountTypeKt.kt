/*
 * Converts a web login account type into a business login type or a navigation account type, and
 * in both cases the NSZakelijk pilot flag selects the pilot variant.
 */
@file:JvmName("WebLoginAccountTypeKt")

package nl.ns.feature.login

import nl.ns.component.navigation.arguments.mijnns.LoginAccountType
import nl.ns.feature.login.usecase.web.BusinessWebLoginType

/**
 * For example, NSZakelijk(isPilot = true) maps to CDC_PILOT and NSZakelijk() maps to DEFAULT.
 */
fun WebLoginAccountType.toBusinessWebLoginType(): BusinessWebLoginType = when (this) {
    WebLoginAccountType.Business.NSGo -> BusinessWebLoginType.NSGO
    is WebLoginAccountType.Business.NSZakelijk -> when {
        this.isPilot -> BusinessWebLoginType.CDC_PILOT
        else -> BusinessWebLoginType.DEFAULT
    }
    // Consumer has no business counterpart, so callers must only pass Business values.
    WebLoginAccountType.Consumer -> throw IllegalArgumentException("Not a business type")
}

/**
 * Covers all three cases and never throws.
 */
fun WebLoginAccountType.toLoginAccountType(): LoginAccountType = when (this) {
    WebLoginAccountType.Business.NSGo -> LoginAccountType.NSGo
    is WebLoginAccountType.Business.NSZakelijk -> when {
        this.isPilot -> LoginAccountType.NSBusinessCDCPilot
        else -> LoginAccountType.NSBusiness
    }
    WebLoginAccountType.Consumer -> LoginAccountType.Consumer
}
