/*
 * Exercises MijnNsWidget's showError and hideError on a real view group under Robolectric. Each
 * test builds a fresh LinearLayout holding one TextView, shows the error once or twice, hides it,
 * and then checks that the content is visible again. The first test also checks that the group is
 * back to its single child.
 */
package nl.ns.component.widgets.mijnns.legacy.common

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MijnNsWidgetTest {

    /**
     * Only the loading state needs an implementation here. Observable.never() emits nothing and
     * never completes, so the widget gets no loading state during the test.
     */
    private val widget = object : MijnNsWidget {
        override val loadingStateObservable: Observable<MijnNsWidget.LoadingState> = Observable.never()
    }

    /**
     * Returns the group together with its one child so tests can check the child's visibility
     * after the error calls. The activity gets a Material Components theme before the views are
     * created with it as context.
     */
    private fun container(): Pair<LinearLayout, View> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val content = TextView(activity)
        return LinearLayout(activity).apply { addView(content) } to content
    }

    @Test
    fun `hiding the error shows the content again`() {
        val (group, content) = container()
        widget.showError(group, retryAction = null)

        widget.hideError(group)

        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(1, group.childCount)
    }

    @Test
    fun `a second error keeps the content's own visibility for when it is dismissed`() {
        val (group, content) = container()
        widget.showError(group, retryAction = null)
        // The second showError runs while the content is already hidden. It must not take that
        // hidden state as the one to restore, so a single hideError still ends with VISIBLE.
        widget.showError(group, retryAction = null)

        widget.hideError(group)

        assertEquals(View.VISIBLE, content.visibility)
    }
}
