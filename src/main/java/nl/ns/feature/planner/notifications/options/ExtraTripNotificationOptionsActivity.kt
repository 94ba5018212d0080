/*
 * Hosts the screen where extra trip notification options are edited, and reports the outcome to
 * the caller. getIntent packs the trip and the storeLastPreferences flag into extras, and
 * createParameters reads them back as the Koin view model parameters, so a missing trip fails when
 * the view model is first created. The view model drives navigation through an observed stream:
 * Back goes through the back dispatcher, and Finish returns RESULT_OK with the chosen result. A
 * canceled result carrying UNCHANGED is preset in onCreate, so leaving without saving still
 * reports a value.
 */
package nl.ns.feature.planner.notifications.options

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import nl.ns.component.navigation.results.EditNotificationOptionsResult
import nl.ns.core.travelplanner.domain.model.Trip
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Internal because the navigation manager reads this key from the returned Intent.
 */
internal const val EXTRA_EDIT_NOTIFICATIONS_OPTIONS_RESULT = "edit_notifications_options_result"
private const val EXTRA_TRIP = "trip"
private const val EXTRA_STORE_LAST_PREFERENCES = "store_last_preferences"

class ExtraTripNotificationOptionsActivity : AppCompatActivity() {

    /**
     * Created lazily on first access in onCreate, from parameters built out of this activity's
     * intent.
     */
    private val viewModel: ExtraTripNotificationOptionsViewModel by viewModel { createParameters(this) }

    private fun navigate(navigation: ExtraTripNotificationOptionsViewModel.Navigation) {
        when (navigation) {
            // Back uses the dispatcher, so by default the activity ends with the canceled
            // UNCHANGED result preset in onCreate.
            ExtraTripNotificationOptionsViewModel.Navigation.Back -> onBackPressedDispatcher.onBackPressed()
            is ExtraTripNotificationOptionsViewModel.Navigation.Finish -> {
                // Overwrites the preset canceled result before finishing, so the caller receives
                // the view model's result.
                setResult(RESULT_OK, Intent().putExtra(EXTRA_EDIT_NOTIFICATIONS_OPTIONS_RESULT, navigation.result))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The view model must be a LifecycleObserver to be added here, which lets it react to this
        // activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        viewModel.navigation.observe(this) { navigation: ExtraTripNotificationOptionsViewModel.Navigation ->
            navigate(navigation)
        }

        // Initialize the activity result to unchanged. (When user presses back the activity will return with this result).
        setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_EDIT_NOTIFICATIONS_OPTIONS_RESULT, EditNotificationOptionsResult.UNCHANGED))

        setContent {
            val state = unwrapState(viewModel.state.collectAsState())

            ExtraTripNotificationOptionsScreen(
                state = state,
                interaction = viewModel,
            )
        }
    }

    /**
     * Reads .value inside composition, so each state emission recomposes the screen with the
     * latest state.
     */
    private fun unwrapState(stateState: State<ExtraTripNotificationOptionsViewModel.State>) = stateState.value

    companion object {

        /**
         * Returns an intent for this activity.
         * Can optionally specify whether the changed preferences should be stored as the last preferences.
         */
        fun getIntent(
            context: Context,
            trip: Trip,
            storeLastPreferences: Boolean = true,
        ): Intent = Intent(context, ExtraTripNotificationOptionsActivity::class.java)
            .putExtra(EXTRA_TRIP, trip)
            .putExtra(EXTRA_STORE_LAST_PREFERENCES, storeLastPreferences)
    }

    /**
     * API levels above 33 use the typed getSerializable overload. Older levels use the untyped
     * call with a safe cast, so a value of the wrong type becomes null. A null trip from either
     * path throws IllegalArgumentException.
     */
    private fun createParameters(activity: ExtraTripNotificationOptionsActivity): ParametersHolder {
        val extras = activity.intent.extras
        val trip: Trip = when {
            extras == null -> null
            Build.VERSION.SDK_INT > 33 -> extras.getSerializable(EXTRA_TRIP, Trip::class.java)
            else -> extras.getSerializable(EXTRA_TRIP) as? Trip
        } ?: throw IllegalArgumentException("Missing required Intent extra")
        // Defaults to true when the extra is absent, which matches the default in getIntent.
        val storeLastPreferences: Boolean = activity.intent.getBooleanExtra(EXTRA_STORE_LAST_PREFERENCES, true)

        return parametersOf(trip, storeLastPreferences)
    }
}
