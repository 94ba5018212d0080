/*
 * Registers the feedback screen's view model with Koin; it is built with no dependencies.
 */
package nl.ns.android.feedbackLorrovia

import nl.ns.android.feedbackLorrovia.ui.LorroviaFeedbackViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val feedbackLorroviaModule = module {
    viewModel { LorroviaFeedbackViewModel() }
}
