/*
 * Renders InitialSearchSuggestions under NesTheme in a Robolectric ComponentActivity and inspects
 * the result through the compose semantics tree. The first test looks for the favorites header
 * among the unmerged text nodes. The second only needs composition to finish without an exception
 * when one location is both a favorite and a recent location. Every callback is a no-op, and the
 * compose root is found by walking the decor view.
 */
package nl.ns.feature.search.screen

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import nl.ns.feature.search.NearbyLocations
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION_HOME
import nl.ns.nessie.theme.NesTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class InitialSearchSuggestionsTest {

    @Test
    fun `the favorites section shows its header title`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        activity.setContent {
            NesTheme {
                // With recents empty and nearby disabled, the single favorite is the only location
                // passed in.
                InitialSearchSuggestions(
                    favoriteLocations = listOf(TEST_AUTO_COMPLETE_LOCATION_HOME),
                    nearbyLocations = NearbyLocations.Disabled,
                    recentLocations = emptyList(),
                    isEnabled = true,
                    isLoading = false,
                    callback = NoCallback,
                )
            }
        }
        // Idling the main looper lets composition run before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // mergingEnabled = false keeps each text node separate, so the header text appears as its
        // own entry instead of being joined with the items under it.
        val texts = activity.window.decorView.composeRoot().semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        // Compares against a literal, so the check depends on the string resources resolved for
        // the test's default locale. The message lists every text found.
        assertTrue(texts.toString(), "My locations" in texts)
    }

    @Test
    fun `a favorite that is also a recent location is shown without a crash`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        activity.setContent {
            NesTheme {
                InitialSearchSuggestions(
                    favoriteLocations = listOf(TEST_AUTO_COMPLETE_LOCATION_HOME),
                    nearbyLocations = NearbyLocations.Disabled,
                    recentLocations = listOf(TEST_AUTO_COMPLETE_LOCATION_HOME),
                    isEnabled = true,
                    isLoading = false,
                    callback = NoCallback,
                )
            }
        }
        // There is no assertion. The test passes when composing and idling with the same location
        // in favorites and recents throw nothing.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every callback does nothing, since these tests only render and never click.
     */
    private object NoCallback : InitialSearchSuggestionsCallback {
        override fun onLocationClick(location: AutoCompleteLocation) = Unit
        override fun onClearRecentLocationsClick() = Unit
        override fun onRemoveFromHistory(location: AutoCompleteLocation) = Unit
        override fun onAddFavorite(location: AutoCompleteLocation) = Unit
        override fun onEditFavorite(location: AutoCompleteLocation) = Unit
        override fun onRemoveFavorite(location: AutoCompleteLocation) = Unit
        override fun onCurrentLocationClick(currentLocation: LatLng) = Unit
        override fun onGrantLocationPermissionClick() = Unit
        override fun onOpenLocationSettingsClick() = Unit
        override fun onErrorSnackbarShown() = Unit
    }

    /**
     * Returns the first ViewRootForTest found depth-first. Failing branches throw and are turned
     * into null by runCatching so the search continues, and the outermost call throws
     * IllegalStateException when no compose view exists.
     */
    private fun View.composeRoot(): ViewRootForTest {
        if (this is ViewRootForTest) return this
        if (this is ViewGroup) {
            for (index in 0 until childCount) {
                runCatching { getChildAt(index).composeRoot() }.getOrNull()?.let { return it }
            }
        }
        error("No compose view in $this")
    }
}
