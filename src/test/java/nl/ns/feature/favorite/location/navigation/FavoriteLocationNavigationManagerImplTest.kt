package nl.ns.feature.favorite.location.navigation

import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.NavigationManagerImpl
import nl.ns.component.navigation.destinations.FavoriteLocationDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.favorite.location.FavoriteLocationActivity
import nl.ns.feature.favorite.location.di.favoriteLocationModule
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteLocationNavigationManagerImplTest {

    @Test
    fun `editing a favourite opens the editor for the location and reports it saved`() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val navigationManager = NavigationManagerImpl(activity, koinApplication { modules(favoriteLocationModule) }.koin)
        val results = mutableListOf<Boolean>()
        navigationManager.registerForNavigationResult(NavigationResult.FavoriteLocationSaved::class) { results += it.isSaved }
        controller.start().resume()
        val location = StationAutoCompleteLocation(TEST_STATION)

        navigationManager.navigateTo(FavoriteLocationDestination.EditFavorite(location))
        val editor = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FavoriteLocationActivity::class.java.name, editor.intent.component?.className)
        assertEquals(location, editor.intent.getSerializableExtra("location"))
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, null)

        assertEquals(listOf(true), results)
    }
}
