/*
 * Lets the user choose which one of the stored OV-chipcards is the favourite. Init picks the
 * current favourite among non-deleted cards, or else the first of them, and draws one
 * OnboardingCardView per available card. Tapping a row changes selectedCard and redraws all rows.
 * The save button writes the choice back to preferences and finishes the hosting Activity.
 */
package nl.ns.android.activity.mijnns.onboarding

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.ns.android.activity.databinding.MijnnsOnboardingMultipleCardsPhonemediatorViewBinding
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class MultipleCardsOnboardingPhoneMediatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding: MijnnsOnboardingMultipleCardsPhonemediatorViewBinding

    /**
     * Rows and save compare it by cardNumber, not by instance, so a card object read again from
     * preferences still matches.
     */
    private var selectedCard: MyOvChipcard

    init {
        binding = MijnnsOnboardingMultipleCardsPhonemediatorViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )

        val buttonConstants = ButtonConstants(context)
        binding.btnOpslaan.background = buttonConstants.opslaanButtonBackground

        val myCards = OvChipCardsPreferences.getMyOvChipCards().filterNot { it.deleted }
        // first() throws NoSuchElementException when no non-deleted card is stored, so the view
        // needs at least one.
        selectedCard = myCards.firstOrNull { it.isFavorite } ?: myCards.first()

        binding.btnOpslaan.setOnClickListener {
            save()
        }
        updateCardViews()
    }

    fun onResume() {
    }

    fun onPause() {
    }

    private fun dismiss() {
        (context as? Activity)?.finish()
    }

    private fun save() {
        val myCards = OvChipCardsPreferences.getMyOvChipCards()
        myCards.forEach {
            // Every stored card is rewritten, deleted ones included. For example, with A as
            // favourite and B selected, A becomes false and B true.
            it.isFavorite = it.cardNumber == selectedCard.cardNumber
        }
        OvChipCardsPreferences.settMyOvChipCards(ArrayList(myCards))

        // dismiss only finishes the context when it is an Activity; otherwise the view stays in
        // place.
        dismiss()
    }

    internal fun updateCardViews() {
        binding.containerCards.removeAllViews()
        OvChipCardsPreferences.getMyOvChipCards()
            .filterNot { it.isUnavailable }
            .forEach { chipcard ->
                val cardView = OnboardingCardView(context).apply {
                    update(chipcard, chipcard.cardNumber == selectedCard.cardNumber)
                    setOnClickListener {
                        selectedCard = chipcard
                        // Rebuilding every row is how the previously selected row loses its filled
                        // favourite icon.
                        updateCardViews()
                    }
                }
                binding.containerCards.addView(cardView)
            }
    }
}
