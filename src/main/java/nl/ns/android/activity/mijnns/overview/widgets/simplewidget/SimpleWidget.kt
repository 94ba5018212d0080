/*
 * Shows a Compose-drawn widget whose content comes from a Koin-injected SimpleWidgetViewModel, set
 * up once with the widget type and optional card. When the context is an AppCompatActivity, the
 * view observes the view model's refresh and navigation events with that activity as lifecycle
 * owner. Refresh events call the parent callback, and navigation events open a browser URL or
 * start login for a result. Content redraws from the view model's state flow.
 */
package nl.ns.android.activity.mijnns.overview.widgets.simplewidget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.reactivex.subjects.PublishSubject
import nl.ns.component.browser.openBrowser
import nl.ns.component.widgets.mijnns.compose.simple.SimpleWidgetComposeView
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.feature.login.legacy.LoginActivity
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.nessie.theme.NesTheme
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The constructor takes extra required parameters, so the view can't be inflated from XML and must
 * be built in code.
 */
@SuppressLint("ViewConstructor")
class SimpleWidget(
    context: Context,
    attrs: AttributeSet? = null,
    widgetType: WidgetType,
    card: MyOvChipcard? = null,
    private val refreshParent: (() -> Unit)?
) : AbstractComposeView(context, attrs), MijnNsWidget, KoinComponent {

    override val loadingStateObservable: PublishSubject<MijnNsWidget.LoadingState> = PublishSubject.create()

    private val viewModel: SimpleWidgetViewModel by inject()

    init {
        // Setup runs during construction, so the view model is configured before Content first
        // collects its state.
        viewModel.setup(widgetType = widgetType, card = card)

        (context as? AppCompatActivity)?.run {
            viewModel.refreshParent.observe(this) {
                refreshParent?.invoke()
            }
            viewModel.navigate.observe(this) {
                when (it) {
                    is SimpleWidgetViewModel.Navigation.Browser -> openBrowser(url = it.url)
                    SimpleWidgetViewModel.Navigation.Login -> gotoLogin()
                }
            }
        }
    }

    /**
     * Does nothing when the context is not an AppCompatActivity.
     */
    private fun gotoLogin() {
        // Request code used for the login result in the hosting activity
        (context as? AppCompatActivity)?.startActivityForResult(
            LoginActivity.getIntent(context),
            4534
        )
    }

    @Composable
    override fun Content() {
        // The state is nullable; while it is null, Content draws nothing.
        val state = viewModel.state.collectAsStateWithLifecycle().value
        state?.run {
            NesTheme {
                SimpleWidgetComposeView(
                    title = content.title.resolve(),
                    text = content.text.resolve(),
                    primaryButtonText = content.primaryButtonText?.resolve(),
                    secondaryButtonText = content.secondaryButtonText?.resolve(),
                    primaryButtonOnClick = primaryButtonOnClick,
                    secondaryButtonOnClick = secondaryButtonOnClick,
                    primaryButtonIsLoading = primaryButtonIsLoading,
                    secondaryButtonIsLoading = secondaryButtonIsLoading
                )
            }
        }
    }
}
