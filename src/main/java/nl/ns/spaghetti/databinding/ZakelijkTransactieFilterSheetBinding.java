/*
 * Binds the zakelijk_transactie_filter_sheet layout, whose root is a ScrollView, to typed fields
 * for its two RecyclerViews, two TextViews and two MaterialButtons. Both inflate methods lead to
 * bind, which finds each child by id in declaration order and throws on the first one missing, so
 * a binding is only ever built with all six children present.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class ZakelijkTransactieFilterSheetBinding implements ViewBinding {
    /**
     * The ScrollView root, returned by getRoot with its own type so callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RecyclerView kenmerkFilterHolder;

    @NonNull
    public final TextView month;

    @NonNull
    public final MaterialButton ok;

    @NonNull
    public final MaterialButton toonAlles;

    @NonNull
    public final RecyclerView transactieTypen;

    @NonNull
    public final TextView year;

    private ZakelijkTransactieFilterSheetBinding(@NonNull ScrollView rootView,
            @NonNull RecyclerView kenmerkFilterHolder, @NonNull TextView month,
            @NonNull MaterialButton ok, @NonNull MaterialButton toonAlles,
            @NonNull RecyclerView transactieTypen, @NonNull TextView year) {
        this.rootView = rootView;
        this.kenmerkFilterHolder = kenmerkFilterHolder;
        this.month = month;
        this.ok = ok;
        this.toonAlles = toonAlles;
        this.transactieTypen = transactieTypen;
        this.year = year;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, leaving layout params unset until the caller
     * adds the root somewhere.
     */
    @NonNull
    public static ZakelijkTransactieFilterSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZakelijkTransactieFilterSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; when attachToParent is true the root is added by hand, which
        // needs a non-null parent, and bind still receives the ScrollView rather than the parent.
        View root = inflater.inflate(R.layout.zakelijk_transactie_filter_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZakelijkTransactieFilterSheetBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when the block is left early it holds the first missing
        // id.
        int id;
        missingId: {
            id = R.id.kenmerkFilterHolder;
            RecyclerView kenmerkFilterHolder = ViewBindings.findChildViewById(rootView, id);
            if (kenmerkFilterHolder == null) {
                break missingId;
            }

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
            RecyclerView transactieTypen = ViewBindings.findChildViewById(rootView, id);
            if (transactieTypen == null) {
                break missingId;
            }

            id = R.id.year;
            TextView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a ScrollView,
            // even when all six children were found.
            return new ZakelijkTransactieFilterSheetBinding((ScrollView) rootView,
                    kenmerkFilterHolder, month, ok, toonAlles, transactieTypen, year);
        }
        // With month and year both absent, id is R.id.month at this point, since month is looked
        // up first, so the message names month alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
