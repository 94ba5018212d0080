package nl.ns.android.commonandroid.maintabs

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import nl.ns.android.activity.AbstractFragmentActivity
import nl.ns.android.activity.R
import nl.ns.android.activity.storingen.actueel.MeldingDetailActivity
import nl.ns.android.service.backendapis.reisinfo.VerstoringenService
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer
import nl.ns.commonandroid.util.SuperAndroidQuery
import nl.ns.commonandroid.util.functional.FArrayList
import org.koin.java.KoinJavaComponent

/**
 * Calamity Bar
 *
 * Creates a custom layout and extends from frame layout to show the calamity warnings
 * @param context Context
 * @param attrs AttributeSet?
 */
class MainTabNavigatorCalamiteit(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LifecycleObserver {

    /**
     * The superandroid query library is used to easily bind UI elements
     */
    private var aq: SuperAndroidQuery? = null

    /**
     * The tag for debug messages
     */
    private val tag = javaClass.simpleName

    /**
     * The verstoringen service
     */
    private val verstoringenService by KoinJavaComponent.inject(VerstoringenService::class.java)

    /**
     * Is the calamity bar allowed to be shown?
     */
    private val isCalamiteitBarAllowed: Boolean
        get() {
            // Only an AbstractFragmentActivity host can suppress the bar; any other context always
            // allows it.
            val ctx = context
            return if (ctx is AbstractFragmentActivity) {
                (ctx as AbstractFragmentActivity).shouldShowCalamiteitenBar()
            } else true
        }

    /**
     * The basic initialisation of the layout by hiding it and linking it to the calamity bar view
     */
    init {
        // The bar stays hidden until a loaded disruption list contains a prio 1 item.
        visibility = View.GONE
        inflate(context, R.layout.main_tabnavigator_calamiteit, this)
        // The context must be a LifecycleOwner, or the cast on the next line throws. Registering
        // makes onResume run each time the host resumes.
        aq = SuperAndroidQuery(this)
        (context as LifecycleOwner).lifecycle.addObserver(this) // Attach to lifeCycle
    }

    /**
     * Shows the first prio one storing if the bar is allowed to be shown
     * if no prio one items are found the the layout is set to invisible(GONE)
     */
    private fun showPrio1Melding(verstoringLijst: List<VerstoringContainer>) {

        // Only the first prio 1 container in list order is shown; later ones are ignored.
        val prio1Melding = FArrayList(verstoringLijst).find(Prio1Matcher)

        // Permission is checked again on every result, so the host can change it between resumes.
        if (!prio1Melding.isPresent || !isCalamiteitBarAllowed) {
            /* Verberg de prio 1 melding als er geen melding is of als de balk niet getoond mag worden */
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            aq!!.id(R.id.tekst).text(prio1Melding.get().melding.titel)

            /* Maak tik op prioriteit 1 melding */
            setOnClickListener {
                val intent = Intent(context, MeldingDetailActivity::class.java)
                // The disruption travels under the key "melding", which the detail screen must
                // read with the same key.
                intent.putExtra("melding", prio1Melding.get().melding)
                context.startActivity(intent)
            }
        }
    }

    /**
     * On resume get the latest calamities
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // toList waits for the whole stream before showing anything. On error the bar keeps its
        // previous state and the failure is only logged.
        verstoringenService.retrieveActueleVerstoringen(false).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { verstoringLijst -> showPrio1Melding(verstoringLijst) }
                ) { error -> Log.e(tag, "Error getting disruptions") }
    }

    companion object {
        /**
         * Matches the priority of the disruption
         */
        private val Prio1Matcher = FArrayList.PredicateFunction<VerstoringContainer> { container -> container.type == VerstoringContainer.VerstoringContainerType.prio_1 }
    }
}
