/*
 * Displays the bank chosen for payment. Before any update only the hint is visible. update stores
 * the bank, loads its logo with Picasso, shows the name and swaps the hint for the logo and name.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.Bank;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class BankSelector extends LinearLayout {

    private final TextView selectBankHint;

    private final ImageView bankLogo;

    private final SuperAndroidQuery saq;

    private Bank selectBank;

    public BankSelector(Context context) {
        this(context, null);
    }

    public BankSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Fixed height of 96 density-independent units, converted to pixels for this screen,
        // across the full parent width.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ScreenDensityUtil.convertToPixels(96, context)));
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.bank_selector_view, this));
        selectBankHint = saq.id(R.id.selectYourBankHint).getTextView();
        bankLogo = saq.id(R.id.bankLogo).getImageView();
    }

    /**
     * Empty until update has been called.
     */
    public Optional<Bank> getSelectBank() {
        return Optional.fromNullable(selectBank);
    }

    public void update(Bank selectBank) {
        // A null bank fails on the next line with a NullPointerException.
        this.selectBank = selectBank;
        // 36 is passed as the size argument. When no URL comes back, the logo view is still made
        // visible below, but nothing is loaded into it.
        Optional<String> iconUrl = selectBank.getFullIconUrl("https://tickets.example", 2 * 18);
        if (iconUrl.isPresent()) {
            Picasso.get().load(iconUrl.get()).into(bankLogo);
        }
        saq.id(R.id.bankName).text(selectBank.getName());
        selectBankHint.setVisibility(GONE);
        saq.id(R.id.bankLogo).visible();
        saq.id(R.id.bankName).visible();
    }
}
