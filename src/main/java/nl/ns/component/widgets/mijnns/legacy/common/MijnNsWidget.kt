package nl.ns.component.widgets.mijnns.legacy.common

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import io.reactivex.Observable
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.framework.localization.content.legacy.R

interface MijnNsWidget {
    val loadingStateObservable: Observable<LoadingState>

    /**
     * Card margin and background are only applied when hosted in WidgetHostActivity; in any other
     * context the view group keeps its own layout params and background.
     */
    fun initWidget(widget: ViewGroup) {
        if (widget.context is WidgetHostActivity) {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, widget.resources.getDimensionPixelSize(nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing), 0, 0)
            widget.layoutParams = params
            widget.background = ContextCompat.getDrawable(widget.context, nl.ns.component.common.legacy.ui.R.drawable.bg_card)
        }
    }

    fun onResume() {}

    fun hideError(widget: ViewGroup) {
        // Removes every SimpleErrorView child and shows the content it hid again, so calling this
        // with no error shown does nothing.
        widget.children.filter { it is SimpleErrorView }
            .forEach { (it as SimpleErrorView).hide() }
    }

    /**
     * @param titleResId the res id for a string to use as the error title
     * @param messageResId the res id for a string to use as the error message
     * @param retryAction an optional callback, if set, a retry button is shown
     * @param widget the viewgroup to place the error view above
     */
    fun showError(
        widget: ViewGroup,
        @StringRes titleResId: Int = R.string.simple_error_default_title,
        @StringRes messageResId: Int = R.string.simple_error_default_message,
        retryAction: (() -> Unit)?
    ) {
        // Clearing any existing error first keeps at most one error view in the widget.
        hideError(widget)
        val view = SimpleErrorView(widget.context)
        // The view must be added before show(), since show() reads its parent to hide the
        // siblings; index 0 places it above the content.
        widget.addView(view, 0)
        view.show(titleResId, messageResId, retryAction)
    }

    enum class LoadingState {
        LOADING, DONE, ERROR
    }
}
