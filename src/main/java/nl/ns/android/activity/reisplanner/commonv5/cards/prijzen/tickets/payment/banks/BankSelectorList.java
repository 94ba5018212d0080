/*
 * Shows banks as a two-column grid of cards and reports a tapped bank to a listener. Each setter
 * builds a fresh BankAdapter from both the current bank list and the current listener. BankAdapter
 * binds each Bank's icon and name into a BankItemView and wires the click to the listener it was
 * given.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.banks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AbstractAQuery;
import com.squareup.picasso.Picasso;

import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.Bank;
import nl.ns.android.util.recyclerview.HorizontalGridSpaceItemDecorator;
import nl.ns.android.util.recyclerview.VerticalSpaceItemDecorator;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * List from which one can select a bank, on which selections the clickhandler gives back a {@link Bank}
 */
@SuppressWarnings("WeakerAccess")
public class BankSelectorList extends RecyclerView {

    /**
     * Last list passed to setBanks, null until then; it is reused whenever the listener changes.
     */
    private List<Bank> banks;
    private OnBankSelectedListener onBankSelectedListener;

    public BankSelectorList(Context context) {
        this(context, null);
    }

    public void setBanks(List<Bank> banks) {
        this.banks = banks;
        // A new adapter is needed because BankAdapter keeps its list and listener in final fields.
        setAdapter(new BankAdapter(this.banks, onBankSelectedListener));
    }

    public void setOnBankSelectedListener(OnBankSelectedListener onBankSelectedListener) {
        this.onBankSelectedListener = onBankSelectedListener;
        // Rebuilding here means a listener set after setBanks still reaches the items.
        setAdapter(new BankAdapter(banks, onBankSelectedListener));
    }

    public BankSelectorList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels for this screen, used both as the outer padding and as the gap
        // between cells in both directions.
        int padding = ScreenDensityUtil.convertToPixels(12.0F, context);
        setPadding(padding, padding, padding, padding);
        // The span count of 2 must match the column count given to
        // HorizontalGridSpaceItemDecorator below, or the gaps are computed for the wrong grid.
        setLayoutManager(new GridLayoutManager(context, 2));
        addItemDecoration(new HorizontalGridSpaceItemDecorator(padding, 2));
        addItemDecoration(new VerticalSpaceItemDecorator(padding, true));
    }

    public interface OnBankSelectedListener {
        void onBankSelected(Bank bank);
    }

    /**
     * Card row of fixed 90 dp height holding the icon and name views from bank_item_view; its
     * fields are package-visible so the adapter writes to them directly.
     */
    static public class BankItemView extends RelativeLayout {
        final AppCompatImageView icon;
        final TextView name;

        public BankItemView(@NonNull Context context) {
            this(context, null);
        }

        public BankItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            setBackground(ContextCompat.getDrawable(context, R.drawable.card_row));

            AbstractAQuery query = new SuperAndroidQuery(View.inflate(context, R.layout.bank_item_view, this));
            // Layout params are set here because the adapter creates this view in code with no
            // parent; the width fills the grid cell.
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenDensityUtil.convertToPixels(90.0F, context)));
            icon = ((SuperAndroidQuery) query.id(R.id.icon)).getView(AppCompatImageView.class);
            name = ((SuperAndroidQuery) query.id(R.id.name)).getTextView();
            int padding = ScreenDensityUtil.convertToPixels(12.0F, context);
            setPadding(padding, padding, padding, padding);
        }
    }

    static private class BankAdapter extends Adapter<BankAdapter.BankViewHolder> {

        static class BankViewHolder extends ViewHolder {

            final BankItemView bankItemView;

            public BankViewHolder(View itemView) {
                super(itemView);
                bankItemView = (BankItemView) itemView;
            }
        }

        private final List<Bank> banks;
        private final OnBankSelectedListener onBankSelectedListener;

        private void notifyBankSelected(Bank bank, View view) {
            // Uses the listener captured when the adapter was built; with a null listener the tap
            // is ignored.
            OnBankSelectedListener listener = onBankSelectedListener;
            if (listener != null) {
                listener.onBankSelected(bank);
            }
        }

        @Override
        public int getItemCount() {
            return banks.size();
        }

        private BankAdapter(List<Bank> banks, OnBankSelectedListener onBankSelectedListener) {
            this.banks = banks;
            this.onBankSelectedListener = onBankSelectedListener;
        }

        @Override
        public void onBindViewHolder(final BankViewHolder bankViewHolder, int index) {
            final Bank bank = banks.get(index);

            // An icon load starts only when the Bank yields a URL for the given base and size 36;
            // Picasso loads it asynchronously into the item's image view.
            Optional<String> fullIconUrl = bank.getFullIconUrl("https://tickets.example", 36);
            if (fullIconUrl.isPresent()) {
                Picasso.get().load(fullIconUrl.get()).into(bankViewHolder.bankItemView.icon);
            }
            bankViewHolder.bankItemView.name.setText(bank.getName());
            // The click handler is replaced on every bind, so a recycled view reports the bank now
            // bound to it rather than an earlier one.
            bankViewHolder.bankItemView.setOnClickListener(view -> notifyBankSelected(bank, view));
        }

        @Override
        public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row has the same type, so viewType is not used and each holder gets a new
            // BankItemView.
            return new BankViewHolder(new BankItemView(parent.getContext()));
        }
    }
}
