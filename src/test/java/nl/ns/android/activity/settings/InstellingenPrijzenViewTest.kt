/*
 * Checks that InstellingenPrijzenView shows the product and class stored through Preferences and
 * stores a new choice. It also checks that Preferences falls back to defaults when nothing is
 * stored. Preferences is given the test's SharedPreferences through Koin, so the values each test
 * writes and reads stay in this file.
 */
package nl.ns.android.activity.settings

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import nl.ns.android.domein.klasse.Klasse
import nl.ns.android.domein.prijzen.Product
import nl.ns.android.util.Preferences
import nl.ns.spaghetti.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import nl.ns.commonandroid.reisplanner.Klasse as PreferenceKlasse

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstellingenPrijzenViewTest {

    /**
     * Robolectric gives each test a fresh application, so this file starts empty in every test.
     */
    private val preferences: SharedPreferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("reisplanner-test", Context.MODE_PRIVATE)

    @Before
    fun startKoinWithPreferences() {
        // The qualifier name must match the one Preferences asks Koin for, or it would not find
        // these preferences.
        startKoin {
            modules(module { single(named("REISPLANNER_PREFERENCES_QUALIFIER")) { preferences } })
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun showsTheStoredPriceSettingsAndStoresANewChoice() {
        // Stored before the view is built, so the spinners start from these values.
        Preferences.setProduct(Product.DAL_VOORDEEL)
        Preferences.setKlasse(PreferenceKlasse.KLASSE_1)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val view = InstellingenPrijzenView(activity)
        val products = view.findViewById<Spinner>(R.id.producten)
        val classes = view.findViewById<Spinner>(R.id.klasse)

        assertEquals(Product.DAL_VOORDEEL, products.selectedItem)
        // The spinner holds the domain Klasse, while Preferences stores the reisplanner Klasse, so
        // the view converts between the two.
        assertEquals(Klasse.KLASSE_1, classes.selectedItem)

        // The listener is called directly with the enum ordinal as the position, which only works
        // while each spinner lists its values in enum order.
        products.onItemSelectedListener!!.onItemSelected(products, null, Product.ALTIJD_VRIJ.ordinal, 0)
        classes.onItemSelectedListener!!.onItemSelected(classes, null, Klasse.KLASSE_2.ordinal, 0)

        assertEquals(Product.ALTIJD_VRIJ, Preferences.getProduct())
        assertEquals(PreferenceKlasse.KLASSE_2, Preferences.getKlasse())
    }

    @Test
    fun withNothingStoredPricesAreForSecondClassWithoutSubscription() {
        // commit writes synchronously, so the reads below already see the cleared file.
        preferences.edit().clear().commit()

        // With nothing stored, the product is GEEN and the class is second class.
        assertEquals(Product.GEEN, Preferences.getProduct())
        assertEquals(PreferenceKlasse.KLASSE_2, Preferences.getKlasse())
    }
}
