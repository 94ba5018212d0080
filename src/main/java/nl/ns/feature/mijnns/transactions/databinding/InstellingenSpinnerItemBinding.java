/*
 * Binds the instellingen_spinner_item layout, whose root is itself a single TextView. There are no
 * child lookups: bind casts the given view and uses it both as the root and as text1.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.feature.mijnns.transactions.R;

public final class InstellingenSpinnerItemBinding implements ViewBinding {
    @NonNull
    public final TextView text1;
    /**
     * Same object as text1; getRoot and text1 return one view.
     */
    private final TextView root;

    private InstellingenSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.root = rootView;
        this.text1 = text1;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.root;
    }

    @NonNull
    public static InstellingenSpinnerItemBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView. Any non-TextView
        // root fails the cast below with ClassCastException.
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            return new InstellingenSpinnerItemBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static InstellingenSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstellingenSpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached; parent, if given, supplies only layout parameters, and it
        // must be non-null when attachToParent is true for addView to work.
        View root = inflater.inflate(R.layout.instellingen_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
