/*
 * Declares a Koin module that wires the permission and notification-channel components. View
 * models and checks are built fresh on each request, while the location-permission check and the
 * permission helper are shared singletons. Callers must pass per-screen values, such as the
 * activity, the permission array or a channel id, as parameters in the order each factory
 * destructures them. All other dependencies, including a Context and an analytics tracker, are
 * resolved from the container and must be registered there.
 */
package nl.ns.component.permissions.di

import androidx.activity.ComponentActivity
import nl.ns.component.permissions.AnalyticsContent
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.permissions.GetLocationPermissionImpl
import nl.ns.component.permissions.PermissionChecksHandler
import nl.ns.component.permissions.PermissionHelperInjectable
import nl.ns.component.permissions.generic.HasPermission
import nl.ns.component.permissions.generic.PermissionRequiredViewModel
import nl.ns.component.permissions.generic.RequestPermissionViewModel
import nl.ns.component.permissions.location.HasLocationPermission
import nl.ns.component.permissions.location.HasLocationPermissionImpl
import nl.ns.component.permissions.notificationchannel.EnableNotificationChannelViewModel
import nl.ns.component.permissions.notificationchannel.NotificationChannelRequiredViewModel
import nl.ns.component.permissions.notifications.usecase.AreAppNotificationsPermissionsEnabled
import nl.ns.component.permissions.notifications.usecase.GetNotificationsPermissionsState
import nl.ns.component.permissions.notifications.usecase.IsNotificationChannelEnabled
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val permissionsModule = module {

	// A new handler is built on each resolve, and the activity must be passed as the only
	// parameter, e.g. parametersOf(activity).
	factory { (activity: ComponentActivity) ->
		PermissionChecksHandler(activity, get())
	}

	// Parameters are read by position: the first must be the Array<String> of permissions and the
	// second the AnalyticsContent. The remaining three constructor arguments are resolved by type.
	factory { (permissions: Array<String>, analyticsContent: AnalyticsContent) ->
		RequestPermissionViewModel(
			permissions,
			analyticsContent,
			get(),
			get(),
			get()
		)
	}

	factory<GetLocationPermission> { GetLocationPermissionImpl(context = androidContext()) }

	// Declared single, so every caller shares one instance built with the context.
	single<HasLocationPermission> { HasLocationPermissionImpl(context = androidContext()) }

	// Takes the same two parameters as the request view model, and gets a new HasPermission from
	// the factory below each time.
	factory { (permissions: Array<String>, analyticsContent: AnalyticsContent) ->
		PermissionRequiredViewModel(
			permissions = permissions,
			analyticsTracker = get(),
			hasPermission = get(),
			analyticsContent = analyticsContent,
			permissionHelper = get()
		)
	}

	// The caller's notification type id is passed unchanged as the channel id.
	factory { (notificationTypeId: String, analyticsContent: AnalyticsContent) ->
		EnableNotificationChannelViewModel(
			notificationChannelId = notificationTypeId,
			analyticsContent = analyticsContent,
			analyticsTracker = get(),
			isNotificationChannelEnabled = get()
		)
	}

	factory { (notificationTypeId: String, analyticsContent: AnalyticsContent) ->
		NotificationChannelRequiredViewModel(
			notificationChannelId = notificationTypeId,
			analyticsContent = analyticsContent,
			analyticsTracker = get(),
			isNotificationChannelEnabled = get()
		)
	}

	factory {
		HasPermission(context = androidApplication().applicationContext)
	}

	// Combines the two checks declared below, each resolved as a new instance.
	factory {
		GetNotificationsPermissionsState(
			areAppNotificationsPermissionsEnabled = get(),
			isNotificationChannelEnabled = get()
		)
	}

	factory {
		AreAppNotificationsPermissionsEnabled(
			context = get()
		)
	}

	factory {
		IsNotificationChannelEnabled(context = get())
	}

	// One helper for the whole container, which PermissionRequiredViewModel receives as its
	// permissionHelper.
	single {
		PermissionHelperInjectable(context = get())
	}

}

/**
 * Exposes the private module through a getter that returns the same module object on every access.
 */
val permissionsComponentModule get() = permissionsModule
