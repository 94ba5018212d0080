/*
 * Contract for the cards on the Mijn NS overview. Each card publishes its LoadingState stream and
 * loads on onResume and stops on onPause. Default methods style the card and replace its content
 * with a SimpleErrorView when loading fails.
 */
package nl.ns.android.activity.mijnns.overview.widgets

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import nl.ns.android.activity.R
import nl.ns.android.activity.mijnns.overview.views.SimpleErrorView
import nl.ns.android.ui.mijnns.MijnNsActivity
import rx.Observable

interface MijnNsWidget {

    /**
     * Emits LOADING, then DONE or ERROR, for each load the card starts.
     */
    val loadingStateObservable: Observable<LoadingState>

    /**
     * Any earlier error view is removed first, giving back the content it hid, so at most one is
     * shown, and the new one is put at index 0 above the widget content.
     */
    fun showError(widget: ViewGroup, @StringRes titleResId: Int = R.string.simple_error_default_title, @StringRes messageResId: Int = R.string.simple_error_default_message, retryAction: (() -> Unit)?) {
        widget.children.filter { it is SimpleErrorView }.forEach { (it as SimpleErrorView).hide() }
        val simpleErrorView = SimpleErrorView(widget.context)
        widget.addView(simpleErrorView, 0)
        // show must come after addView, since it reads the error view's parent to hide the
        // siblings.
        simpleErrorView.show(titleResId, messageResId, retryAction)
    }

    fun initWidget(widget: ViewGroup) {
        // Outside MijnNsActivity the widget keeps its own layout params and background.
        if (widget.context !is MijnNsActivity) return

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Top margin only, which spaces cards stacked vertically.
        params.setMargins(0, widget.resources.getDimensionPixelSize(R.dimen.generic_card_spacing), 0, 0)
        widget.layoutParams = params
        widget.background = ContextCompat.getDrawable(widget.context, R.drawable.card_white)
    }

    fun onResume()
    fun onPause()

    enum class LoadingState {
        LOADING,
        DONE,
        ERROR
    }
}
