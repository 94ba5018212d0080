/*
 * Renders one ticket proposition as a card: an icon loaded by Picasso, a header, a title, a price
 * line with an enlarged amount, a subtitle ending in an underlined read-more link, and a buy
 * button. update stores the proposition and shop status, fills every field, and then sets the
 * button and explanation state from whether the shop is open. Clicks on the buy button and the
 * subtitle go to an optional OnPropositionClickListener. Both handlers read the values stored by
 * the most recent update call.
 */
package nl.ns.android.mobiletickets.eticketshop

import android.content.Context
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.squareup.picasso.Picasso
import nl.ns.android.util.extensions.getString
import nl.ns.android.util.extensions.onThrottledClick
import nl.ns.component.common.legacy.ui.util.density.getDensityCode
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.framework.localization.content.R
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.ticket.domain.model.TicketShopStatus
import nl.ns.lib.ticket.domain.usecase.ProvideTicketImageContent
import nl.ns.spaghetti.databinding.PropositionViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import nl.ns.nessie.components.R as ICR

class PropositionView
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : RelativeLayout(context, attributeSet), KoinComponent {
        private val binding = PropositionViewBinding.inflate(LayoutInflater.from(context), this)

        // Injected lazily through Koin, which this view can do because it implements
        // KoinComponent.
        private val currencyFormatter: CurrencyFormatter by inject()
        private val provideTicketImageContent: ProvideTicketImageContent by inject()

        // Nullable, so a buy tap before the first update reports nothing.
        private var proposition: Proposition? = null
        // Read only by the read-more handler, which setSubtitle attaches during update after this
        // is set.
        private lateinit var ticketShopStatus: TicketShopStatus
        var propositionClickListener: OnPropositionClickListener? = null

        init {
            setPadding(24.getDp(), 24.getDp(), 24.getDp(), 24.getDp())
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            binding.buyTicket.setOnClickListener {
                // The click is forwarded only while the shop is open, since update enables the
                // button only in that case.
                if (binding.buyTicket.isEnabled) {
                    proposition?.let { proposition ->
                        propositionClickListener?.onBuyClicked(proposition)
                    }
                }
            }
        }

        fun update(
            proposition: Proposition,
            ticketShopStatus: TicketShopStatus,
        ) {
            this.ticketShopStatus = ticketShopStatus
            this.proposition = proposition

            with(binding) {
                // The image location comes from the icon URL, the screen density code and a fixed
                // argument, and Picasso loads it asynchronously into the icon view.
                Picasso.get()
                    .load(provideTicketImageContent(proposition.iconUrl, resources.getDensityCode(), "34"))
                    .into(icon)

                // The header is hidden when the proposition has none.
                header.isVisible = proposition.header != null
                header.text = proposition.header
                title.text = proposition.title
                if (proposition.buyOnWebUrl != null) {
                    buyTicket.setIconResource(nl.ns.spaghetti.R.drawable.ic_icon_external_link)
                }

                val formattedPrice = currencyFormatter.formatWithSeparator(proposition.cataloguePrice.toBigIntegerExact())
                // Each %s becomes the formatted price with a space on both sides. For example,
                // "From %s a day" with price P becomes "From  P  a day".
                val formattedText = proposition.priceText.replace("%s", " $formattedPrice ")

                // Enlarge the price inside the price text
                val priceStart = formattedText.indexOf(formattedPrice)
                price.text =
                    SpannableString(formattedText).apply {
                        // The span covers only the first occurrence of the price. The size is 24
                        // in dip units because the second argument is true.
                        setSpan(AbsoluteSizeSpan(24, true), priceStart, priceStart + formattedPrice.length, 0)
                    }
                setSubtitle(proposition)
            }

            // Any status other than Open disables the buy button and shows the closed message in
            // ghost color.
            if (ticketShopStatus is TicketShopStatus.Open) {
                binding.buyTicket.isEnabled = true
                val buyableMessage = proposition.isBuyableMessage
                // When the shop is open, the explanation is shown in the success color only if the
                // proposition has a buyable message.
                if (buyableMessage != null) {
                    binding.explanation.apply {
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                ICR.color.TextSuccessStrong,
                            ),
                        )
                        text = buyableMessage
                        isVisible = true
                    }
                } else {
                    binding.explanation.isVisible = false
                }
            } else {
                binding.buyTicket.isEnabled = false
                binding.explanation.apply {
                    setTextColor(ContextCompat.getColor(context, ICR.color.TextGhost))
                    text = getString(R.string.ticket_shop_ticket_extra_info_closed)
                }
            }
        }

        private fun setSubtitle(proposition: Proposition) {
            val readMore = getString(R.string.general_read_more)
            // For example, subtitle "Valid all day" and readMore "Read more" give "Valid all day.
            // Read more", with only the last 9 characters underlined.
            val subtitle = proposition.subtitle + ". " + readMore

            SpannableString(subtitle).apply {
                setSpan(UnderlineSpan(), subtitle.length - readMore.length, subtitle.length, 0)
            }.also { spannedString ->
                binding.subTitle.run {
                    text = spannedString
                    // The whole subtitle acts as the read-more target. The handler is set again on
                    // each update, and onThrottledClick limits how often rapid taps fire.
                    onThrottledClick {
                        propositionClickListener?.onReadMoreClicked(proposition, ticketShopStatus)
                    }
                }
            }
        }

        // Implemented by the host to react to buy taps and read-more taps. A read-more tap also
        // receives the shop status from the latest update.
        interface OnPropositionClickListener {
            fun onBuyClicked(proposition: Proposition)

            fun onReadMoreClicked(
                proposition: Proposition,
                ticketShopStatus: TicketShopStatus,
            )
        }
    }
