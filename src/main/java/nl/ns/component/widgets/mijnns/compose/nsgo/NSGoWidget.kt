/*
 * Shows the NS GO login view and, when it was given a card, opens an NS GO link in the browser
 * from its primary button. The click handler is attached in onResume. On click, a coroutine on the
 * main thread asks the view model for the URL and then opens it. The view model is resolved lazily
 * through Koin from the hosting activity, so a host that is not a ComponentActivity only fails
 * once the button is used. The title is fitted to the view's width once a measured width exists.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.legacy.ui.util.extensions.fitText
import nl.ns.spaghetti.databinding.WidgetNsgoLoginBinding
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.koin.android.ext.android.getKoinScope
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.viewmodel.resolveViewModel

@SuppressLint("ViewConstructor")
class NSGoWidget(
    context: Context,
    attrs: AttributeSet? = null,
    private val card: MyOvChipcard? = null,
) : ConstraintLayout(context, attrs), MijnNsWidget, KoinComponent {
    /**
     * Inflates with this layout as the parent, so the binding's views become children of this
     * widget.
     */
    private val binding = WidgetNsgoLoginBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Exposed through loadingStateObservable. A PublishSubject only delivers items emitted after a
     * subscriber attaches.
     */
    private val loadingStateSubject = PublishSubject.create<MijnNsWidget.LoadingState>()

    /**
     * Resolution is deferred until viewModel is first read, which happens on the first click. NONE
     * skips locking, so reads must stay on one thread; here that is the main thread.
     */
    @OptIn(KoinInternalApi::class)
    private val viewModelLazy =
        if (context is ComponentActivity) {
            val activity = context
            lazy(LazyThreadSafetyMode.NONE) {
                val viewModelStore =
                    if (activity is WidgetHostActivity) {
                        activity.widgetsViewModelStore
                    } else {
                        activity.viewModelStore
                    }
                // With a null key and qualifier, each store holds one NSGoWidgetViewModel, which
                // later reads reuse.
                resolveViewModel(
                    vmClass = NSGoWidgetViewModel::class,
                    viewModelStore = viewModelStore,
                    extras = activity.defaultViewModelCreationExtras,
                    key = null,
                    qualifier = null,
                    scope = activity.getKoinScope(),
                    parameters = null,
                )
            }
        } else {
            // Without a hosting activity there is no store to resolve the view model from
            lazy { throw IllegalStateException() }
        }

    private val viewModel: NSGoWidgetViewModel
        by viewModelLazy

    init {
        initWidget(this)
        // Fit now only if layout has finished and none is pending. Otherwise width may still be 0,
        // so wait for the first layout pass.
        if (isLaidOut && !isLayoutRequested) {
            binding.title.fitText(width)
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removing itself first makes the listener one-shot, so later layout changes
                    // do not refit the title.
                    view.removeOnLayoutChangeListener(this)
                    binding.title.fitText(width)
                }
            })
        }
    }

    private fun bindPrimaryButton() {
        // With a null card, no click listener is attached and the button does nothing.
        card?.let { card ->
            binding.primaryButton.setOnClickListener {
                launchNsGoUrl(card)
            }
        }
    }

    private fun launchNsGoUrl(card: MyOvChipcard) {
        // The main dispatcher keeps openBrowser on the UI thread after the URL lookup suspends.
        CoroutineScope(Dispatchers.Main).launch {
            val url = viewModel.getNsGoUrl(card)
            openBrowser(url)
        }
    }

    /**
     * Picks KoinComponent's default implementation explicitly.
     */
    override fun getKoin(): Koin {
        return super<KoinComponent>.getKoin()
    }

    override val loadingStateObservable: Observable<MijnNsWidget.LoadingState>
        get() = loadingStateSubject

    override fun hideError(mainContentContainer: ViewGroup) {
        super.hideError(mainContentContainer)
    }

    override fun initWidget(mainContentContainer: ViewGroup) {
        super.initWidget(mainContentContainer)
    }

    /**
     * Runs on every resume. setOnClickListener replaces the previous listener, so repeated resumes
     * do not stack handlers.
     */
    override fun onResume() {
        bindPrimaryButton()
    }

    override fun showError(mainContentContainer: ViewGroup, titleResource: Int, messageResource: Int, retryAction: (() -> Unit)?) {
        super.showError(mainContentContainer, titleResource, messageResource, retryAction)
    }
}
