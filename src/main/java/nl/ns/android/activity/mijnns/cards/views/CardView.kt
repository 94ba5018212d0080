/*
 * Renders one stored card as a recycler view row with its number, name, image and favourite
 * marker. The showFavouriteIcon XML attribute is read once at construction and gates the favourite
 * marker both at start and on every update. Callers toggle the checkmark and options visibility
 * separately from update.
 */
package nl.ns.android.activity.mijnns.cards.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import nl.ns.android.commonandroid.utils.extentions.applyDimension
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.android.commonandroid.recyclerview.BetterRecyclerView
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.MijnNsOvChipKaartItemBinding

class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs),
    BetterRecyclerView.ItemView<MyOvChipcard> {
    private val binding: MijnNsOvChipKaartItemBinding =
        MijnNsOvChipKaartItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays true when the attribute is absent or no attrs are given.
     */
    private var showFavouriteIcon = true

    init {
        setPadding(8.dp, 0, 8.dp, 0)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.nl_ns_android_activity_mijnns_cards_views_CardView,
            0, 0
        ).run {
            try {
                showFavouriteIcon =
                    getBoolean(
                        R.styleable.nl_ns_android_activity_mijnns_cards_views_CardView_showFavouriteIcon,
                        true
                    )
            } finally {
                // Recycling in finally releases the TypedArray even if reading the attribute
                // throws.
                recycle()
            }
        }

        binding.favorite.isVisible = showFavouriteIcon
    }

    /**
     * Margins change only when the image's layout params are FrameLayout params; otherwise this
     * does nothing.
     */
    private fun setMargin() {
        (binding.cardImage.layoutParams as? LayoutParams)?.run {
            leftMargin = applyDimension(12f).toInt()
            rightMargin = applyDimension(22f).toInt()
            topMargin = applyDimension(16f).toInt()
        }
    }

    fun checkedIconVisible(isVisible: Boolean) {
        binding.checkmark.isVisible = isVisible
    }

    fun optionsVisible(isVisible: Boolean) {
        binding.optionsCard.isVisible = isVisible
    }

    override fun update(item: MyOvChipcard) {
        binding.cardNumber.text = item.formattedNumber
        binding.cardType.text = item.customName ?: item.cardType.displayName().resolve(context)
        // Both branches set the flag explicitly because update can run again with another card;
        // and-inv clears a strike-through left from an earlier unavailable card.
        binding.cardType.paintFlags = if (item.isUnavailable()) {
            binding.cardType.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.cardType.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // Unavailable takes precedence over type. Every type other than OV_CHIPCARD_BUSINESS,
        // including EMV and both OV pas types, gets the consumer image.
        binding.cardImage.setImageResource(
            if (item.isUnavailable()) {
                setMargin()
                R.drawable.card_unavaillable
            } else if (item.cardType == CardType.OV_CHIPCARD_BUSINESS) {
                R.drawable.card_business
            } else if (item.cardType == CardType.OV_CHIPCARD_CONSUMER) {
                R.drawable.card_consumer
            } else {
                R.drawable.card_consumer
            }
        )

        // The marker stays hidden whenever the attribute turned it off, even for a favourite card.
        binding.favorite.isVisible = item.isFavorite && showFavouriteIcon
    }
}
