/*
 * Typed access to the transaction filter sheet: a ScrollView root holding month and year text, an
 * ok button, a toonAlles button and a BetterRecyclerView of transaction types. bind looks up all
 * five children by id and returns only when every one is found. Otherwise it throws with the
 * missing id's name, so callers can use each field without null checks.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.mijnns.transactions.R;
import nl.ns.feature.mijnns.transactions.ui.BetterRecyclerView;

public final class ConsumerTransactieFilterSheetBinding implements ViewBinding {
    @NonNull
    private final ScrollView root;
    @NonNull
    public final TextView month;
    @NonNull
    public final MaterialButton ok;
    @NonNull
    public final MaterialButton toonAlles;
    @NonNull
    public final BetterRecyclerView transactieTypen;
    @NonNull
    public final TextView year;

    private ConsumerTransactieFilterSheetBinding(@NonNull ScrollView root, @NonNull TextView month,
                                                 @NonNull MaterialButton ok, @NonNull MaterialButton toonAlles,
                                                 @NonNull BetterRecyclerView transactieTypen, @NonNull TextView year) {
        this.root = root;
        this.month = month;
        this.ok = ok;
        this.toonAlles = toonAlles;
        this.transactieTypen = transactieTypen;
        this.year = year;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ConsumerTransactieFilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached sheet root with no parent, for callers that add the view themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConsumerTransactieFilterSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // attachToParent is handled by addView below rather than by inflate; the root is added
        // before bind runs, so if bind then throws, the root is already in parent.
        View root = inflater.inflate(R.layout.consumer_transactie_filter_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConsumerTransactieFilterSheetBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a missing one can be reported by name
        int id;
        // Lookup order decides which view the error names: month, ok, toonAlles, transactieTypen,
        // year. The first absent one ends the block.
        missingId: {
            id = R.id.month;
            TextView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.ok;
            MaterialButton ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.toonAlles;
            MaterialButton toonAlles = ViewBindings.findChildViewById(rootView, id);
            if (toonAlles == null) {
                break missingId;
            }

            id = R.id.transactieTypen;
            // The generic lookup casts to the assigned type, so a view with this id but of a
            // different class throws ClassCastException here rather than the missing-view error.
            BetterRecyclerView transactieTypen = ViewBindings.findChildViewById(rootView, id);
            if (transactieTypen == null) {
                break missingId;
            }

            id = R.id.year;
            TextView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // With all five views present, the binding is built around the ScrollView root; a root
            // of any other type throws ClassCastException.
            return new ConsumerTransactieFilterSheetBinding((ScrollView) rootView, month, ok, toonAlles,
                                                            transactieTypen, year);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
