/*
 * Renders one travel proof as a vertical row. The row shows a traveller title, the formatted
 * ticket type, an optional validity message, an attachment button with a count and a spoken
 * content description. The language and the title builder come from Koin, and TicketTypeFormatter
 * is built from the injected language. The adapter calls setVervoersBewijs and setSeparatorEnabled
 * on every bind. It attaches click listeners through the two exposed button getters. Each
 * visibility is set on both branches, so a recycled row never keeps state from an earlier item.
 */
package nl.ns.android.mobiletickets.viewtickets.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.mobiletickets.domain.VervoersBewijs
import nl.ns.feature.tickets.common.CreateTravellerTitle
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.content.R
import nl.ns.lib.ticket.domain.model.TravellerRole as GeneralTicketTravellerRole
import nl.ns.spaghetti.databinding.VervoersBewijsViewNewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VervoersBewijsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs), KoinComponent {
    /**
     * Inflates the generated layout with this LinearLayout as its parent.
     */
    private val binding = VervoersBewijsViewNewBinding.inflate(LayoutInflater.from(context), this)
    private val getConfiguredLanguage: GetConfiguredLanguage by inject()
    private val createTravellerTitle: CreateTravellerTitle by inject()
    private val ticketTypeFormatter: TicketTypeFormatter

    init {
        // The adapter creates this view without a parent, so the params are set here; the row then
        // fills the list's width and wraps its content height.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        // The formatter is built in init because it needs the context and the injected language;
        // the inject() delegate resolves on first access.
        ticketTypeFormatter = TicketTypeFormatter(context, getConfiguredLanguage)
    }

    fun setSeparatorEnabled(enabled: Boolean) {
        binding.separator.visibility = if (enabled) VISIBLE else GONE
    }

    fun setVervoersBewijs(vervoersBewijs: VervoersBewijs, isValid: Boolean) = with(binding) {
        // Disabling the button is only visual; the adapter separately skips the callback when the
        // ticket is invalid.
        showTicketButton.isEnabled = isValid
        name.text = createTravellerTitle.invoke(
            vervoersBewijs.name,
            vervoersBewijs.travellerRole?.let {
                GeneralTicketTravellerRole(
                    descriptionInDutch = it.descriptionInDutch,
                    descriptionInEnglish = it.descriptionInEnglish
                )
            }
        )
        travelType.text = ticketTypeFormatter.format(vervoersBewijs)

        // The message is shown only when one exists for the configured language; otherwise the run
        // branch hides it.
        vervoersBewijs.getTicketValidityMessage(getConfiguredLanguage.invoke())?.let {
            validityMessage.visibility = VISIBLE
            validityMessage.text = it
        } ?: run {
            validityMessage.visibility = GONE
        }
        val numberOfAttachments = numberOfAttachments(vervoersBewijs)
        // With 2 attachments on a valid ticket, the text is "2 " plus the plural form for 2. With
        // zero attachments or an invalid ticket, the button is hidden.
        if (numberOfAttachments > 0 && isValid) {
            showAttachmentButton.text = numberOfAttachments.toString() + " " + resources.getQuantityText(
                R.plurals.ticket_attachment,
                numberOfAttachments
            )
            showAttachmentButton.visibility = VISIBLE
        } else {
            showAttachmentButton.visibility = GONE
        }

        // Joins the fixed ticket label, the traveller name, the localized display name and the
        // open-ticket hint, separated by single spaces.
        contentDescription = StringBuilder(context.getString(R.string.tickets_global_ticket)).apply {
            append(" ")
            append(vervoersBewijs.name)
            append(" ")
            append(vervoersBewijs.getDisplayName(context, getConfiguredLanguage.invoke()))
            append(" ")
            append(context.getString(nl.ns.framework.localization.content.legacy.R.string.ticket_cd_open_vervoerbewijs))
        }.toString()
    }

    private fun numberOfAttachments(vervoersBewijs: VervoersBewijs): Int {
        return vervoersBewijs.attachmentUrls.size
    }

    /**
     * Exposed so the adapter can set click listeners without reaching into the binding.
     */
    val viewTicketButton: Button
        get() = binding.showTicketButton
    val viewAttachmentButton: TextView
        get() = binding.showAttachmentButton
}
