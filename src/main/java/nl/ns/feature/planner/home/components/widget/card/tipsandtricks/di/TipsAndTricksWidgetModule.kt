/*
 * Koin module for the tips-and-tricks widget: the view model gets resources and an analytics
 * tracker resolved by type from the Koin graph, plus both use cases defined here.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.di

import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data.usecase.GetTipsToShowImpl
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data.usecase.HideTipImpl
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.domain.usecase.GetTipsToShow
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.domain.usecase.HideTip
import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.ui.TipsAndTricksWidgetViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val tipsAndTricksWidgetModule = module {
    viewModel {
        TipsAndTricksWidgetViewModel(
            resources = get(),
            analyticsTracker = get(),
            getTipsToShow = get(),
            hideTip = get(),
        )
    }
    // Both use cases must resolve the same named key-value store so ids written by HideTip are
    // filtered out by GetTipsToShow; factory builds a new instance on every injection.
    factory<GetTipsToShow> {
        GetTipsToShowImpl(
            keyValueStore = get(named("HOMEPAGE_TIPS_KEYVALUESTORE")),
        )
    }
    factory<HideTip> {
        HideTipImpl(keyValueStore = get(named("HOMEPAGE_TIPS_KEYVALUESTORE")))
    }
}
