/*
 * Compound header view that inflates its own layout into itself and shows a date and a card's main
 * product description, set through setDate and setCard.
 */
package nl.ns.android.activity.zakelijk.transactions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;

import nl.ns.lib.authentication.data.network.response.auth.BusinessCardDetails;
import nl.ns.spaghetti.databinding.ZakelijkVergetenCicuHeaderBinding;

public final class VergetenCicuHeaderView extends FrameLayout {

    private final ZakelijkVergetenCicuHeaderBinding binding;

    public VergetenCicuHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public VergetenCicuHeaderView(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VergetenCicuHeaderView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this with attachToRoot true makes the inflated views direct children of this
        // FrameLayout, so nothing else has to add them.
        binding = ZakelijkVergetenCicuHeaderBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        );
    }

    /**
     * Formats as a two-digit day, then a two-digit month, then a four-digit year, separated by
     * dashes. A null date clears the text instead of keeping an older value.
     */
    public void setDate(@Nullable DateTime date) {
        if (date != null) {
            binding.date.setText(date.format("DD-MM-YYYY"));
        } else {
            binding.date.setText(null);
        }
    }

    /**
     * Shows the card's main product description; a null card clears the field rather than leaving
     * the previous card's text.
     */
    public void setCard(@Nullable BusinessCardDetails card) {
        if (card != null) {
            binding.mainProduct.setText(card.getMainProductDescription());
        } else {
            binding.mainProduct.setText(null);
        }
    }
}
