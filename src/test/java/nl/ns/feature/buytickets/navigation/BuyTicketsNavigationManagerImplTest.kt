/*
 * Checks, under Robolectric, how the navigation manager from the feature's Koin module turns a
 * shared-component destination into a BuyTicketsActivity start, and that a payment return link
 * resolves to that activity through the manifest. The activity and an isolated Koin application
 * are built once per test instance. The manager reads the activity from its Koin parameters and
 * starts the next screen from it. The test then reads the started intent back from that activity's
 * shadow.
 */
package nl.ns.feature.buytickets.navigation

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import nl.ns.component.navigation.destinations.BuyTicketsDestination.ConfigurePropositionOrderDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.feature.buytickets.BuyTicketsActivity
import nl.ns.feature.buytickets.di.buyTicketsFeatureModule
import nl.ns.feature.buytickets.ui.configureorder.proposition.SkeletonLoadingSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuyTicketsNavigationManagerImplTest {

    /**
     * The AppCompat theme is set before setup() because AppCompatActivity throws in onCreate when
     * its theme is not an AppCompat one, and setup() is what drives onCreate.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
    }.setup().get()

    /**
     * koinApplication builds a Koin instance that is never registered globally, so no test has to
     * stop it afterwards.
     */
    private val koin = koinApplication { modules(buyTicketsFeatureModule) }.koin

    @Test
    fun `a co-travel proposition without travel date opens the buy flow on its order screen with no date`() {
        // The activity goes in as a Koin parameter, so the manager starts its activities from this
        // activity, whose shadow records them.
        val navigationManager = koin.get<BuyTicketsNavigationManager> { parametersOf(activity) }

        // Arguments are propositionId, code, title, size and buying flow. The text "LARGE" must
        // come out as SkeletonLoadingSize.LARGE, and with no date given the travel date must come
        // out as null.
        navigationManager.navigateTo(
            ConfigurePropositionOrderDestination("samenreisticket-daluren", "C0DE", "Samenreisticket", "LARGE", "samenreiskorting"),
        )

        // nextStartedActivity takes the most recently recorded start request off the shadow's
        // queue.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BuyTicketsActivity::class.java.name, started.component?.className)
        // BuyTicketsDestination and ConfigurePropositionOrder here are this package's own types,
        // not the component-level ones. The manager therefore converts the destination into the
        // feature's own form, which travels as a Parcelable extra under this key.
        val destination = BundleCompat.getParcelable(
            started.extras!!,
            "BuyTicketsActivity::extra_buy_tickets_destination",
            BuyTicketsDestination::class.java,
        )
        assertEquals(
            ConfigurePropositionOrder(
                propositionId = "samenreisticket-daluren",
                coTravelDiscountCode = "C0DE",
                propositionTitle = "Samenreisticket",
                propositionSkeletonLoadingSize = SkeletonLoadingSize.LARGE,
                travelDate = null,
                buyingFlow = "samenreiskorting",
            ),
            destination,
        )
    }

    @Test
    fun `the payment return link opens the buy flow`() {
        // Android matches intent filters on action, scheme, host and path, so the query parameters
        // play no part in which activity is chosen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rpx://rpx/rpx/payedTicket?id=order-1&number=E500295664"))

        // Robolectric's package manager resolves the intent against the merged manifest; flags 0
        // means no extra match conditions.
        val resolved = activity.packageManager.resolveActivity(link, 0)

        assertEquals(BuyTicketsActivity::class.java.name, resolved?.activityInfo?.name)
    }
}
