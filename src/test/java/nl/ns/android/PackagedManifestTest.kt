package nl.ns.android

import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.Manifest.permission.RECEIVE_BOOT_COMPLETED
import android.Manifest.permission.WAKE_LOCK
import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackagedManifestTest {

    @Test
    fun `the packaged manifest requests the permissions that the libraries' manifests ask for`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!

        // WorkManager's and Firebase Messaging's.
        val libraries = listOf(ACCESS_NETWORK_STATE, WAKE_LOCK, RECEIVE_BOOT_COMPLETED, "com.google.android.c2dm.permission.RECEIVE")
        assertTrue(requested.toList().toString(), requested.toList().containsAll(libraries))
    }
}
