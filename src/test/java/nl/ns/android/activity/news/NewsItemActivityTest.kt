/*
 * Starts NewsItemActivity for a news item passed as a sticky EventBus event, simulates a followed
 * link in its web view, and checks that a pause and resume keep that link. The result is read from
 * the fragment's arguments.
 */
package nl.ns.android.activity.news

import android.os.Looper
import com.google.gson.Gson
import de.greenrobot.event.EventBus
import nl.ns.android.ReisplannerApplication
import nl.ns.android.activity.service.WebViewUrlClickedEvent
import nl.ns.android.domein.nieuws.News
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.StartRunner

/** An opened news item, in the app as it starts (Koin from the startup initializers). */
@RunWith(StartRunner.Host::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = ReisplannerApplication::class)
class NewsItemActivityTest {

    /** The application starts Koin itself, so none may be left running by an earlier test. */
    @Before
    @After
    fun stopKoinContext() {
        stopKoin()
    }

    @Test
    fun `an opened news item keeps the followed link when it resumes`() {
        // Gson fills only the title and URL fields of News, which is all the activity needs here.
        val news = Gson().fromJson("""{"longtitel":"Item","url":"https://www.ns.nl/nieuws/1"}""", News::class.java)
        // Posted sticky before the activity is built, so the activity can still pick up the item
        // when it is created.
        EventBus.getDefault().postSticky(NewsItemSelectedEvent(news))
        val controller = Robolectric.buildActivity(NewsItemActivity::class.java).setup()
        // Posted after setup, as a link tap inside the web view would be, so the fragment's URL
        // should change from the first page to the second.
        EventBus.getDefault().post(WebViewUrlClickedEvent("https://www.ns.nl/nieuws/2"))
        shadowOf(Looper.getMainLooper()).idle()

        // Pause and resume is the path on which the fragment could be rebuilt from the original
        // item's URL.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = controller.get().supportFragmentManager.findFragmentById(nl.ns.spaghetti.R.id.fragment_container)
        assertEquals("https://www.ns.nl/nieuws/2", fragment?.arguments?.getString("ARG_NEWS_URL"))
        // Runs the activity down to destroyed, so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
