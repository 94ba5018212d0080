/*
 * Shows one OV-chipcard as a row on a white rounded card: its name, formatted number, a type icon,
 * and a favourite icon that is filled or outlined depending on the selected flag passed to update.
 * update can be called again on the same view, and each call overwrites every field.
 */
package nl.ns.android.activity.mijnns.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.MijnnsOnboadingCardviewBinding
import nl.ns.android.commonandroid.drawables.ShapeFactory
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class OnboardingCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = MijnnsOnboadingCardviewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.containerCard.background = ShapeFactory.createRoundedRect(context, 13f, R.color.ns_wit)
    }

    fun update(card: MyOvChipcard, selected: Boolean) {
        // A custom name wins; without one, the label comes from the card type's string resource.
        binding.cardType.text = card.customName ?: resources.getString(card.type.stringResource)
        binding.cardNumber.text = card.formatedNumber
        binding.iconCard.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                when (card.type) {
                    MyOvChipcard.OvChipcardType.CONSUMER -> R.drawable.card_consumer
                    MyOvChipcard.OvChipcardType.BUSINESS -> R.drawable.card_business
                }
            )
        )

        binding.iconFavorite.setImageResource(
            if (selected) {
                R.drawable.ic_favorite
            } else {
                R.drawable.ic_favorite_border
            }
        )
    }
}
