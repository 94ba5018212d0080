/*
 * Starts NewsListActivity in the full application and checks that its layout holds a LoaderView
 * under the loader id.
 */
package nl.ns.android.activity.news

import android.view.View
import nl.ns.android.ReisplannerApplication
import nl.ns.android.commonandroid.customviews.LoaderView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.StartRunner

/**
 * The news list in the app as it starts (Koin from the startup initializers). Its loader reads its
 * fade-in through the id that a first-commit R file writes for R.anim.fade_in.
 */
@RunWith(StartRunner.Host::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ReisplannerApplication::class)
class NewsListActivityTest {

    /** The application starts Koin itself, so none may be left running by an earlier test. */
    @Before
    @After
    fun stopKoinContext() {
        stopKoin()
    }

    @Test
    fun `the news list opens with its loader`() {
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // before the lookup.
        val activity = Robolectric.buildActivity(NewsListActivity::class.java).setup().get()

        // The is-check is false for null as well, so this asserts both that the view exists and
        // that it has the right type.
        assertTrue(activity.findViewById<View>(nl.ns.spaghetti.R.id.loader) is LoaderView)
    }
}
