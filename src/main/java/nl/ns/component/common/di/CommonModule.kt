/*
 * Declares the Koin module for common components. It includes the color, formatting and image
 * resolver modules and registers factories, so each injection builds a fresh email validator or
 * options-select view model.
 */
package nl.ns.component.common.di

import nl.ns.component.common.compat.color.colorResolverModule
import nl.ns.component.common.compat.image.imageResolverModule
import nl.ns.component.common.ui.bottomsheet.options.OptionsSelectId
import nl.ns.component.common.ui.bottomsheet.options.OptionsSelectViewModel
import nl.ns.component.common.ui.bottomsheet.options.model.Option
import nl.ns.component.common.util.ValidateEmailPattern
import nl.ns.component.common.util.ValidateEmailPatternImpl
import nl.ns.component.common.util.formatting.formattingModule
import nl.ns.framework.analytics.AnalyticsTracker
import org.koin.dsl.module

public val commonModule = module {
    includes(
        colorResolverModule,
        formattingModule,
        imageResolverModule,
    )

    factory<ValidateEmailPattern>{ ValidateEmailPatternImpl() }
    // Parameters must be passed in the order id, title, options. The options list is matched only
    // by List::class, so its element type goes unchecked.
    factory {
        OptionsSelectViewModel(
            id = it.elementAt(0, OptionsSelectId::class),
            title = it.elementAt(1, String::class),
            options = it.elementAt<List<Option>>(2, List::class),
            analyticsTracker = get<AnalyticsTracker>(),
        )
    }
}
