/*
 * Checks which screen the permission request view model opens when the user taps allow.
 * Permissions the app declares go to the system request, and others go to the app's settings. Each
 * case builds a fresh view model on the Robolectric application, taps once and reads the
 * navigation value.
 */
package nl.ns.component.permissions.generic

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.mockk.mockk
import nl.ns.component.permissions.PermissionHelperInjectable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestPermissionViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Gives null if the tap set no navigation value. The null second argument and the relaxed mock
     * are passed as they stand.
     */
    private fun allowClicked(vararg permissions: String): RequestPermissionViewModel.Navigation? =
        RequestPermissionViewModel(arrayOf(*permissions), null, mockk(relaxed = true), HasPermission(app), PermissionHelperInjectable(app))
            .apply { onRequestPermissionClicked() }.navigation.value

    @Test
    fun `Allow asks the system for permissions the app declares and sends others to the app settings`() {
        assertEquals(
            RequestPermissionViewModel.Navigation.RequestPermission,
            allowClicked(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
        )
        // READ_CONTACTS is the undeclared case, so this tap must end in the app details settings.
        assertEquals(RequestPermissionViewModel.Navigation.OpenAppDetailsSettings, allowClicked(Manifest.permission.READ_CONTACTS))
    }
}
