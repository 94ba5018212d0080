/*
 * Builds the single Koin module that gathers every shared component. includes merges the
 * definitions of each feature module, so loading componentsModule alone registers all of them. It
 * also defines NavigationManager as a factory that takes the activity as a parameter, so each
 * request returns a new NavigationManagerImpl bound to that activity.
 */
package nl.ns.component

import androidx.activity.ComponentActivity
import nl.ns.component.accessibility.accessibilityModule
import nl.ns.component.bottomnavigation.bottomNavigationModule
import nl.ns.component.browser.di.browserComponentModule
import nl.ns.component.common.compat.color.colorResolverModule
import nl.ns.component.common.di.commonModule
import nl.ns.component.common.compat.image.imageResolverModule
import nl.ns.component.common.util.formatting.formattingModule
import nl.ns.component.di.homepageComponentModule
import nl.ns.component.feedback.feedbackComponentModule
import nl.ns.component.mijnns.cards.nsCardsModule
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.NavigationManagerImpl
import nl.ns.component.permissions.di.permissionsComponentModule
import nl.ns.component.planner.travelPlannerComponentModule
import nl.ns.component.tickets.ticketsComponentModule
import nl.ns.component.traindetection.trainDetectionComponentModule
import nl.ns.component.travelassistance.travelAssistanceModule
import nl.ns.component.webflow.di.webFlowComponentModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every Koin module of the shared components, loaded as one.
 */
val componentsModule: Module = module {
    includes(
        accessibilityModule,
        bottomNavigationModule,
        browserComponentModule,
        colorResolverModule,
        commonModule,
        feedbackComponentModule,
        formattingModule,
        homepageComponentModule,
        imageResolverModule,
        nsCardsModule,
        permissionsComponentModule,
        ticketsComponentModule,
        trainDetectionComponentModule,
        travelAssistanceModule,
        travelPlannerComponentModule,
        webFlowComponentModule,
    )

    // Callers must pass the activity, for example get<NavigationManager> { parametersOf(activity)
    // }. getKoin() hands the container itself to the implementation.
    factory<NavigationManager> { (activity: ComponentActivity) -> NavigationManagerImpl(activity, getKoin()) }
}
