/*
 * Gathers the app's framework-level Koin dependency modules into one module, so that a single
 * module can be loaded to bring in all of them. The public value builds the module, and the
 * private extension adds the sixteen listed modules through includes.
 */
package nl.ns.framework

import nl.ns.framework.analytics.di.analyticsModule
import nl.ns.framework.buildconfig.buildConfigModule
import nl.ns.framework.cookieconsent.di.cookieConsentFrameworkModule
import nl.ns.framework.datetime.datetimeLegacyModule
import nl.ns.framework.developeroptions.developerOptionsFrameworkModule
import nl.ns.framework.deviceinfo.deviceInfoModule
import nl.ns.framework.feedback.di.feedbackFrameworkModule
import nl.ns.framework.localization.content.localizationContentModule
import nl.ns.framework.localization.di.localizationFrameworkModule
import nl.ns.framework.logging.loggingModule
import nl.ns.framework.network.networkModule
import nl.ns.framework.pushmessaging.di.pushMessagingFrameworkModule
import nl.ns.framework.remoteconfig.remoteConfigFrameworkModule
import nl.ns.framework.storage.storageFrameworkModule
import nl.ns.framework.theme.di.themeFrameworkModule
import nl.ns.framework.threading.threadingModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Built once, when this file's properties are first initialized; the module itself declares
 * nothing and only includes the others.
 */
public val frameworksModule: Module =
    module {
        installModules()
    }

private fun Module.installModules() {
    // Adding a framework module here makes its definitions part of frameworksModule.
    includes(
        analyticsModule,
        buildConfigModule,
        cookieConsentFrameworkModule,
        datetimeLegacyModule,
        deviceInfoModule,
        developerOptionsFrameworkModule,
        feedbackFrameworkModule,
        localizationContentModule,
        localizationFrameworkModule,
        loggingModule,
        networkModule,
        pushMessagingFrameworkModule,
        remoteConfigFrameworkModule,
        storageFrameworkModule,
        themeFrameworkModule,
        threadingModule
    )
}
