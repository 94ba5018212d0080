/*
 * Shows the NS GO login widget for an optional card. Tapping the primary button opens a browser at
 * an authenticated URL that the view model fetches. The view model is resolved lazily from the
 * host activity through Koin. A WidgetHostActivity supplies its widget-specific ViewModelStore;
 * any other activity supplies its own store. The button gets its click handler on each onResume,
 * and only when a card was passed in.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.activity.mijnns.overview.widgets.nsgo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.ns.component.common.legacy.ui.util.extensions.fitText
import nl.ns.component.common.util.BrowserIntentUtil
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.spaghetti.databinding.WidgetNsgoLoginBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.component.KoinComponent

@SuppressLint("ViewConstructor")
class NSGoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val card: MyOvChipcard? = null
) : ConstraintLayout(context, attrs), MijnNsWidget, KoinComponent {

    private val binding = WidgetNsgoLoginBinding.inflate(LayoutInflater.from(context), this)

    override val loadingStateObservable = PublishSubject.create<MijnNsWidget.LoadingState>()

    /**
     * The cast runs at construction, so a context that is not a ComponentActivity throws right
     * away, while the view model lookup waits until the first click. NONE skips locking because
     * the value is read inside a coroutine on the main dispatcher.
     */
    private val viewModel: NSGoWidgetViewModel by (context as? ComponentActivity
        ?: error("Context is not a ComponentActivity, cannot resolve widgetViewModel")).let { activity ->
        lazy(LazyThreadSafetyMode.NONE) {
            val widgetsViewModelStore =
                if (activity is WidgetHostActivity) activity.widgetsViewModelStore else activity.viewModelStore

            resolveViewModel(
                NSGoWidgetViewModel::class,
                widgetsViewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                scope = activity.getKoinScope(),
            )
        }
    }

    init {
        initWidget(this)
        // Waits for layout so the title is fitted to its measured width rather than zero.
        doOnLayout { binding.title.fitText(width) }
    }

    private fun setupButton() {
        // Without a card, the button gets no click listener at all.
        if (card != null) {
            binding.primaryButton.setOnClickListener {
                // Each tap creates its own scope, fetches the URL through the suspend call, then
                // opens the browser on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    BrowserIntentUtil.openBrowser(
                        context,
                        viewModel.getNsGoUrl(card)
                    )
                }
            }
        }
    }

    /**
     * setOnClickListener replaces the earlier listener, so repeated resumes don't stack handlers.
     */
    override fun onResume() {
        setupButton()
    }

}
