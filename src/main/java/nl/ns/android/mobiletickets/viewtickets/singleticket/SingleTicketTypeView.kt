/*
 * Draws the header row of a ticket card: an icon, the passenger count and the ticket's display
 * name. update picks one color from the validity flag and applies it to all three, so an invalid
 * ticket appears ghosted as a whole.
 */
package nl.ns.android.mobiletickets.viewtickets.singleticket

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.util.Density
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.ticket.domain.usecase.ProvideTicketImageContent
import nl.ns.nessie.components.R
import nl.ns.spaghetti.databinding.SingleTicketTypeViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SingleTicketTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs), KoinComponent {

    private val binding = SingleTicketTypeViewBinding.inflate(LayoutInflater.from(context), this)
    private val getConfiguredLanguage: GetConfiguredLanguage by inject()
    private val provideTicketImageContent: ProvideTicketImageContent by inject()

    init {
        orientation = HORIZONTAL
    }

    fun update(ticket: Ticket, isValid: Boolean) {
        val color = if (isValid) ContextCompat.getColor(context, R.color.TextDefault) else ContextCompat.getColor(context, R.color.TextGhost)

        val iconUrl = ticket.iconUrl
        if (iconUrl != null) {
            // Asks the provider for an image URL using the device's density code and the size
            // "24". Picasso then loads it into the icon.
            val imageUrl = provideTicketImageContent(iconUrl.uri, Density.getDensity().code, "24")
            Picasso.get().load(imageUrl).into(binding.icon)
        } else {
            // Used when the ticket has no icon URL. Setting it also replaces any image left from a
            // previous ticket.
            binding.icon.setImageResource(nl.ns.nessie.icons.R.drawable.ic_nes_cropped_rush_1)
        }
        // The tint is applied whether the icon comes from the URL or from the fallback drawable.
        binding.icon.imageTintList = ColorStateList.valueOf(color)
        // The count of vervoersBewijzen is shown with a multiplication sign, so 3 becomes "3×".
        binding.numberOfPersons.text = "${ticket.vervoersBewijzen.size}×"
        binding.numberOfPersons.setTextColor(color)
        binding.type.text = ticket.getDisplayName(context, getConfiguredLanguage())
        binding.type.setTextColor(color)
    }
}
