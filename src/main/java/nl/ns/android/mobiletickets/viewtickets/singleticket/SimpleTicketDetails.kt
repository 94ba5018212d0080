/*
 * Shows a ticket's display name and its optional icon, coloured by validity. Koin supplies the
 * language and image-URL dependencies through lazy inject(). setTicket sets the text colour and
 * name, shows or hides the icon, starts an asynchronous Picasso load for the icon and then applies
 * the tint.
 */
package nl.ns.android.mobiletickets.viewtickets.singleticket

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.component.common.legacy.ui.util.density.getDensityCode
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.ticket.domain.usecase.ProvideTicketImageContent
import nl.ns.nessie.components.R
import nl.ns.spaghetti.databinding.ViewTicketSimpleDetailsBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SimpleTicketDetails @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),
    TicketDetails,
    KoinComponent {

    private val binding = ViewTicketSimpleDetailsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Resolved lazily through Koin on first access, which happens inside setTicket.
     */
    private val getConfiguredLanguage: GetConfiguredLanguage by inject()
    private val provideTicketImageContent: ProvideTicketImageContent by inject()

    override fun setTicket(ticket: Ticket, isValid: Boolean) {
        val color = if (isValid) {
            ContextCompat.getColor(context, R.color.TextDefault)
        } else {
            ContextCompat.getColor(context, R.color.TextGhost)
        }
        binding.productName.setTextColor(color)

        binding.productName.text = ticket.getDisplayName(context, getConfiguredLanguage())
        // The icon is visible only when the ticket has an icon URL.
        binding.icon.isVisible = ticket.iconUrl != null
        // The request URL is built from the link's uri, the screen density code and a fixed height
        // of "24".
        ticket.iconUrl?.let { link ->
            val iconUrl = provideTicketImageContent(
                iconUrl = link.uri,
                classifier = resources.getDensityCode(),
                height = "24"
            )
            // Picasso loads the image asynchronously and places it into the ImageView when it is
            // ready.
            Picasso.get()
                .load(iconUrl)
                .into(binding.icon)
        }
        // The tint is set on the ImageView itself, so it also applies to the image Picasso
        // delivers later.
        binding.icon.imageTintList = ColorStateList.valueOf(color)
    }
}
