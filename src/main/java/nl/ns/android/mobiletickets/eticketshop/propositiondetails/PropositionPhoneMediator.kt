/*
 * Shows one proposition's title, header image and details, and sends buy clicks and modal closing
 * to ETicketShopNavigation, with the hosting Context acting as ModalSupport. Nothing is filled in
 * or wired until update is called. A CloseModalEvent closes the modal only between ON_RESUME and
 * ON_PAUSE, because the view registers on the default EventBus at resume and unregisters at pause.
 * These lifecycle callbacks run only if the view is added as an observer to some lifecycle.
 */
package nl.ns.android.mobiletickets.eticketshop.propositiondetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.squareup.picasso.Picasso

import de.greenrobot.event.EventBus

import nl.ns.android.activity.databinding.PropositionPhoneMediatorBinding
import nl.ns.android.activity.sidenavigation.menu.accounts.CloseModalEvent
import nl.ns.android.commonandroid.modals.ModalSupport
import nl.ns.android.configuration.Configuration
import nl.ns.android.mobiletickets.domain.catalogue.Proposition
import nl.ns.android.mobiletickets.eticketshop.ETicketShopNavigation
import nl.ns.android.service.backendapis.TicketApiConfig
import nl.ns.android.util.extensions.getUri

class PropositionPhoneMediator(context: Context, attributeSet: AttributeSet? = null) :
        RelativeLayout(context, attributeSet), LifecycleObserver {

    private val binding: PropositionPhoneMediatorBinding = PropositionPhoneMediatorBinding.inflate(LayoutInflater.from(context), this)

    private val navigation =  ETicketShopNavigation()
    /**
     * The hosting context must implement ModalSupport, or construction fails with a
     * ClassCastException.
     */
    private var modalSupport: ModalSupport = context as ModalSupport

    fun onBackPressed(): Boolean {
        // The result of closeModal is passed back as whether the back press was handled.
        return navigation.closeModal(modalSupport)
    }

    /**
     * EventBus finds this handler by its onEvent name and parameter type while the view is
     * registered.
     */
    fun onEvent(closeModalEvent: CloseModalEvent) {
        navigation.closeModal(modalSupport)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        EventBus.getDefault().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        EventBus.getDefault().register(this)
    }

    fun update(proposition: Proposition, buyEnabled: Boolean) {
        binding.propositionTitle.text = proposition.title
        // The image URI is built against the ticket API base URL for the current environment.
        Picasso.get().load(getUri(proposition.headerImage, TicketApiConfig.getBaseUrl(Configuration.getInstance().currentEnvironment), 140)).into(binding.headerImage)
        binding.propositionDetailsView.update(proposition.details)
        binding.buyTicket.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // The enabled state is read at click time, so clicks on a disabled button do
                // nothing.
                if (binding.buyTicket.isButtonEnabled) {
                    navigation.onBuyClicked(proposition, modalSupport)
                }
            }
        })
        // Each update call replaces the listener, so a click always buys the latest proposition.
        binding.buyTicket.enabled(buyEnabled)
    }
}
