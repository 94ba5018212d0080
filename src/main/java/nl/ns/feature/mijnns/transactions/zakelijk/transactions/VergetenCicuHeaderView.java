/*
 * Header showing the main product description of a business card and a date; each setter clears
 * its text when given null. The layout is inflated into this FrameLayout by each of the three
 * constructors, so the view works whether it is created in code or from XML.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;

import nl.ns.feature.mijnns.transactions.databinding.ZakelijkVergetenCicuHeaderBinding;
import nl.ns.framework.authentication.network.response.auth.BusinessCardDetails;

public final class VergetenCicuHeaderView extends FrameLayout {
    private final ZakelijkVergetenCicuHeaderBinding binding;

    public VergetenCicuHeaderView(@NonNull Context context) {
        super(context);
        binding = ZakelijkVergetenCicuHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public VergetenCicuHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ZakelijkVergetenCicuHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public VergetenCicuHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ZakelijkVergetenCicuHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setCard(@Nullable BusinessCardDetails card) {
        if (card != null) {
            // The description itself may be null, which also leaves the text empty.
            binding.mainProduct.setText(card.getMainProductDescription());
        } else {
            binding.mainProduct.setText(null);
        }
    }

    public void setDate(@Nullable DateTime date) {
        if (date != null) {
            // date4j pattern giving a zero-padded day, a zero-padded month and a four-digit year,
            // separated by hyphens.
            binding.date.setText(date.format("DD-MM-YYYY"));
        } else {
            binding.date.setText(null);
        }
    }
}
