package nl.ns.component.widgets.mijnns.koin

import androidx.lifecycle.ViewModelStore

/**
 * Implemented by host activities that keep widget ViewModels in a dedicated [ViewModelStore].
 */
interface WidgetHostActivity {
    /** Store for widget ViewModels, used instead of the activity's own store. */
    val widgetsViewModelStore: ViewModelStore
}
