/*
 * Displays one vervoersbewijs: a traveller title, a formatted travel type, an optional validity
 * message, an attachment button with a pluralised count, and a spoken description. The owning
 * adapter calls setVervoersBewijs on each bind and setSeparatorEnabled for the row's position. It
 * wires clicks through viewTicketButton and getViewAttachmentButton. The configured language is
 * fetched through the injected provider on every bind rather than stored.
 */
package nl.ns.component.tickets.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmOverloads
import nl.ns.component.tickets.databinding.VervoersBewijsViewBinding
import nl.ns.component.tickets.format.TicketTypeFormatter
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.content.R
import nl.ns.lib.usetickets.legacy.domain.model.VervoersBewijs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VervoersBewijsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs),
    KoinComponent {
    /**
     * Assigned in init because it needs the context and the injected language provider.
     */
    private val ticketTypeFormatter: TicketTypeFormatter
    private val binding: VervoersBewijsViewBinding = VervoersBewijsViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    private val getConfiguredLanguage: GetConfiguredLanguage by inject()

    /**
     * This init runs after the property initializers above it, so binding and the
     * getConfiguredLanguage delegate exist before the formatter uses them. Moving it above them
     * would touch uninitialised properties.
     */
    init {
        // The view is created without a parent, so it sets RecyclerView layout params itself: full
        // width, and a height that wraps its content.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        ticketTypeFormatter = TicketTypeFormatter(context, getConfiguredLanguage)
    }

    fun getViewAttachmentButton(): TextView {
        return binding.showAttachmentButton
    }

    private fun numberOfAttachments(vervoersBewijs: VervoersBewijs): Int {
        return vervoersBewijs.attachmentUrls.size
    }

    val viewTicketButton: Button
        get() = binding.showTicketButton

    fun setSeparatorEnabled(enabled: Boolean) {
        binding.separator.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setVervoersBewijs(vervoersBewijs: VervoersBewijs, isValid: Boolean) {
        binding.apply {
            // An invalid vervoersbewijs keeps its row visible but disables the ticket button.
            showTicketButton.isEnabled = isValid
            name.text = vervoersBewijs.getTravellersTitle(getConfiguredLanguage())
            travelType.text = ticketTypeFormatter.format(vervoersBewijs)
            val validMessage = vervoersBewijs.getTicketValidityMessage(getConfiguredLanguage())
            // The validity line is hidden entirely when there is no message, so it takes no space.
            if (validMessage != null) {
                validityMessage.visibility = View.VISIBLE
                validityMessage.text = validMessage
            } else {
                validityMessage.visibility = View.GONE
            }
            val numberOfAttachments = numberOfAttachments(vervoersBewijs)
            // Attachments are offered only for a valid vervoersbewijs with at least one URL; with
            // 2 URLs the label is "2 " followed by the plural text chosen for quantity 2.
            if (numberOfAttachments > 0 && isValid) {
                showAttachmentButton.text = "$numberOfAttachments " + resources.getQuantityText(
                    R.plurals.ticket_attachment,
                    numberOfAttachments
                )
                showAttachmentButton.visibility = View.VISIBLE
            } else {
                showAttachmentButton.visibility = View.GONE
            }

            // Inside binding.apply, contentDescription resolves to this view, not to a child. It
            // joins four parts with single spaces: the generic ticket word, the vervoersbewijs
            // name, its display name and the open-vervoersbewijs phrase.
            contentDescription = (
                StringBuilder(context.getString(R.string.tickets_global_ticket)).append(
                    " "
                )
                    .append(vervoersBewijs.name).append(" ").append(
                        vervoersBewijs.getDisplayName(
                            context,
                            getConfiguredLanguage()
                        )
                    ).append(
                        " "
                    )
                    .append(context.getString(nl.ns.framework.localization.content.legacy.R.string.ticket_cd_open_vervoerbewijs))
                ).toString()
        }
    }
}
