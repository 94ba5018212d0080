/*
 * Shows one ticket as a horizontal row of icon, person count and type name, dimmed when the ticket
 * is not valid. The layout is inflated into this view when it is constructed. update then fills
 * the icon, count and name in one pass and gives all three the same color.
 */
package nl.ns.component.tickets.card

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import nl.ns.component.tickets.databinding.SingleTicketTypeViewBinding
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.nessie.components.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class SingleTicketTypeView : LinearLayoutCompat, KoinComponent {

    /**
     * The binding is inflated with this view as its parent, so its children belong to this row and
     * are ready before either constructor body runs.
     */
    private val binding = SingleTicketTypeViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Resolved through Koin, and only used in update to pick the language for the display name.
     */
    private val getConfiguredLanguage: GetConfiguredLanguage by inject()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    fun update(ticket: Ticket, isValid: Boolean) {
        // This one color tints the icon and colors both texts, so a valid ticket shows TextDefault
        // throughout and an invalid one TextGhost throughout.
        val textColor = if (isValid)
            ContextCompat.getColor(context, R.color.TextDefault)
        else
            ContextCompat.getColor(context, R.color.TextGhost)

        binding.icon.setImageResource(ticket.productName.toNessieIconId())
        binding.icon.imageTintList = ColorStateList.valueOf(textColor)

        // Shows the size of vervoersBewijzen followed by a times sign; for example, two entries
        // render as "2×".
        binding.numberOfPersons.text = "${ticket.vervoersBewijzen.size}×"
        binding.numberOfPersons.setTextColor(textColor)

        binding.type.text = ticket.getDisplayName(context, getConfiguredLanguage())
        binding.type.setTextColor(textColor)
    }
}
