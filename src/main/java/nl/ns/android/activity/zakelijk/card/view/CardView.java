/*
 * Shows one business card as an inflated row with a business-type label, the formatted engraved
 * card number and a divider; expired cards get the ended status appended to the label. setCard
 * keeps the card for later getCard calls and fills every view. The row shows no card data until
 * setCard has been called.
 */
package nl.ns.android.activity.zakelijk.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import nl.ns.android.domein.zakelijk.card.CardStatus;
import nl.ns.component.common.util.formatting.OvChipCardNumberFormatter;
import nl.ns.framework.localization.content.legacy.R;
import nl.ns.lib.account.domain.model.feature.BusinessCard;
import nl.ns.android.activity.databinding.CardViewBinding;

public final class CardView extends FrameLayout {

    private final CardViewBinding binding;

    /**
     * Null until setCard is first called.
     */
    private BusinessCard card;

    public CardView(Context context) {
        this(context, null);

    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CardViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public BusinessCard getCard() {
        return card;
    }

    /**
     * Example: an expired card reads as the business label followed by the ended status text in
     * parentheses, while a card that has not expired shows only the label.
     */
    public void setCard(BusinessCard card, boolean showDivider) {
        this.card = card;

        StringBuilder description = new StringBuilder(getContext().getString(R.string.mijn_ovchipkaart_type_business));
        if (card.getExpired()) {
            description.append(" (");
            description.append(getContext().getString(CardStatus.ENDED.getResourceId()));
            description.append(")");
        }
        binding.cardDescription.setText(description.toString());

        binding.cardNumber.setText(OvChipCardNumberFormatter.INSTANCE.format(card.getEngravedId()));

        showDivider(showDivider);
    }

    public void showDivider(boolean showDivider) {
        if (showDivider) {
            binding.cardDivider.setVisibility(VISIBLE);
        } else {
            // INVISIBLE instead of GONE keeps the divider's space in the layout whether or not it
            // is shown.
            binding.cardDivider.setVisibility(INVISIBLE);
        }
    }
}
