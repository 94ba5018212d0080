/*
 * Shows a register-journey card whose header, body text, read-more link, button text and footer
 * link come from LiveData on a Koin-injected view model. Observers are attached only when the
 * context is a LifecycleOwner, so in any other context the view keeps its inflated content. Click
 * handlers on the button and the footer link are set in every case and forward to the view model.
 * A URL emitted on browse is opened through BrowserIntentUtil.
 */
package nl.ns.android.activity.mijnns.overview.widgets.registerjourney

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import io.reactivex.subjects.PublishSubject
import nl.ns.android.util.extensions.appendClickableLink
import nl.ns.component.common.util.BrowserIntentUtil
import nl.ns.component.widgets.mijnns.legacy.common.MijnNsWidget
import nl.ns.spaghetti.databinding.RegisterJourneyWidgetBinding
import org.koin.java.KoinJavaComponent.inject

@SuppressLint("ViewConstructor")
class RegisterJourneyWidget(context: Context) : ConstraintLayout(context), MijnNsWidget {

    /**
     * Inflates the layout directly into this view as its parent.
     */
    private val binding = RegisterJourneyWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val loadingStateObservable = PublishSubject.create<MijnNsWidget.LoadingState>()

    /**
     * This is resolved lazily from Koin on first access, which happens in init.
     */
    private val viewModel by inject<RegisterJourneyWidgetViewModel>(RegisterJourneyWidgetViewModel::class.java)

    init {
        initWidget(this)

        if (context is LifecycleOwner) {
            // Null emissions are ignored, so the previous text stays.
            viewModel.infoText?.observe(context) { it?.let { binding.text.setText(it) } }
            viewModel.readMore?.observe(context) {
                it?.run {
                    // The pair holds the link text, then the value passed to onReadMoreClick. Both
                    // must be non-empty before the link is appended to the body text.
                    if (first.isNotEmpty() && second.isNotEmpty()) {
                        binding.text.appendClickableLink(first, false) { viewModel.onReadMoreClick(second) }
                    }
                }
            }
            // Button URL updates need no action here
            viewModel.buttonUrl?.observe(context) { }
            viewModel.buttonText?.observe(context) { it?.run { binding.alertButton.text = this } }
            viewModel.footer?.observe(context) {
                it?.run {
                    // When both parts are non-empty, the menu bar shows the first value as its
                    // link text and the spacer is hidden. Otherwise the spacer takes the menu
                    // bar's place. The second value is not used in this branch.
                    if (first.isNotEmpty() && second.isNotEmpty()) {
                        binding.cardMenuBarView.run {
                            visibility = View.VISIBLE
                            setLinkText(first)
                        }
                        binding.space.visibility = GONE
                    } else {
                        binding.cardMenuBarView.visibility = GONE
                        binding.space.visibility = VISIBLE
                    }
                }
            }
            viewModel.titleText?.observe(context) { it?.run { binding.header.text = this } }
            // Only a non-null emission opens the browser.
            viewModel.browse?.observe(context) { it?.run { browse(it) } }
        }

        binding.alertButton.setOnClickListener {
            viewModel.onAlertButtonClick()
        }

        binding.cardMenuBarView.setOnLinkClickedListener {
            viewModel.onLinkTextClick()
        }
    }

    private fun browse(url: String) {
        BrowserIntentUtil.openBrowser(context, url)
    }
}
