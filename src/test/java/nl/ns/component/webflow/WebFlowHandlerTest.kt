/*
 * Checks the intents the web flow handler sends to open the web flow screen. started() takes the
 * next started activity from the Robolectric shadow and checks that it targets WebFlowActivity.
 * The web flow settings travel as JSON in one extra, which arguments() reads back with Gson into
 * the navigation-side config class.
 */
package nl.ns.component.webflow

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import nl.ns.feature.webflow.WebFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig as WebFlowArguments

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebFlowHandlerTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun started(): Intent = shadowOf(activity).nextStartedActivity.also {
        assertEquals(WebFlowActivity::class.java.name, it.component?.className)
    }

    private fun Intent.arguments() =
        Gson().fromJson(getStringExtra("INTENT_EXTRA_WEB_FLOW_CONFIG_JSON"), WebFlowArguments::class.java)

    @Test
    fun `a pushed or modal web flow opens the web flow screen with its url, presentation and settings`() {
        // The SPAWildCardDomains setting comes back as spaWildCardDomains in the navigation
        // config.
        WebFlowHandlerImpl().handlePush(activity, "https://www.example.org/go", WebFlowConfig(SPAWildCardDomains = listOf(".example.org")))

        val push = started()
        assertEquals("https://www.example.org/go", push.getStringExtra("INTENT_EXTRA_URL"))
        assertEquals("PUSH", push.getStringExtra("INTENT_EXTRA_WEB_FLOW_TYPE"))
        assertEquals(listOf(".example.org"), push.arguments().spaWildCardDomains)

        // Modal presentation, checked by its type extra and the consumer authorization flag.
        WebFlowHandlerImpl().handleModal(activity, "https://www.example.org/login", WebFlowConfig(useConsumerAuthorization = true))

        val modal = started()
        assertEquals("MODAL", modal.getStringExtra("INTENT_EXTRA_WEB_FLOW_TYPE"))
        assertEquals(true, modal.arguments().useConsumerAuthorization)
    }

    @Test
    fun `a web flow's url interceptor is stored under a class name that loads again`() {
        WebFlowHandlerImpl().handlePush(activity, "https://www.example.org/go", WebFlowConfig(customUrlInterceptors = listOf(KeepUrl())))

        // Read as plain JSON to reach the CLASSNAME field that each interceptor entry carries.
        val config = JsonParser.parseString(started().getStringExtra("INTENT_EXTRA_WEB_FLOW_CONFIG_JSON")).asJsonObject
        val className = config["customUrlInterceptors"].asJsonArray[0].asJsonObject["CLASSNAME"].asString

        // Class.forName throws if the stored name does not load, so this passes only for a name
        // that resolves back to the same class.
        assertEquals(className, Class.forName(className).name)
    }

    /**
     * Returns the url unchanged, because only its class name matters here.
     */
    private class KeepUrl : CustomUrlInterceptor {
        override fun onIntercept(url: String): String = url
    }
}
