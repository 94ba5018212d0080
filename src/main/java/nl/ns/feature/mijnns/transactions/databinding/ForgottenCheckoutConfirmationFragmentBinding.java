/*
 * Holds typed references to the views of the forgotten_checkout_confirmation_fragment layout,
 * whose top-level view is a RelativeLayout. Either inflate builds the view tree and passes its
 * root to bind, or a caller with an existing tree calls bind directly. bind finds each of the six
 * required children by id and only then calls the private constructor, so every public field is
 * set and non-null once an instance exists.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.component.common.legacy.ui.views.loader.LoaderView;
import nl.ns.feature.mijnns.transactions.R;
import nl.ns.feature.mijnns.transactions.zakelijk.transactions.VergetenCicuHeaderView;

public final class ForgottenCheckoutConfirmationFragmentBinding implements ViewBinding {
    @NonNull
    public final TextView dalSpits;
    @NonNull
    public final LoaderView loader;
    @NonNull
    public final TextView naarStation;
    @NonNull
    public final TextView vanStation;
    @NonNull
    public final MaterialButton verder;
    @NonNull
    public final VergetenCicuHeaderView vergetenCicuHeader;
    /**
     * Root of the layout, exposed through getRoot as ViewBinding requires; the six public fields
     * are all looked up beneath it.
     */
    private final RelativeLayout root;

    private ForgottenCheckoutConfirmationFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView dalSpits, @NonNull LoaderView loader, @NonNull TextView naarStation, @NonNull TextView vanStation, @NonNull MaterialButton verder, @NonNull VergetenCicuHeaderView vergetenCicuHeader) {
        this.root = rootView;
        this.dalSpits = dalSpits;
        this.loader = loader;
        this.naarStation = naarStation;
        this.vanStation = vanStation;
        this.verder = verder;
        this.vergetenCicuHeader = vergetenCicuHeader;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ForgottenCheckoutConfirmationFragmentBinding bind(@NonNull View rootView) {
        // Looks the views up one at a time in a fixed order, reassigning i before each lookup.
        // When a lookup returns null, control falls out of the nesting to the throw with i naming
        // the first missing id. For example, a layout without naarStation stops right after loader
        // is found and reports naarStation. A view with the right id but another type fails the
        // cast with ClassCastException instead.
        int i = R.id.dalSpits;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.loader;
            LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, i);
            if (loaderView != null) {
                i = R.id.naarStation;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView2 != null) {
                    i = R.id.vanStation;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView3 != null) {
                        i = R.id.verder;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                        if (materialButton != null) {
                            i = R.id.vergetenCicuHeader;
                            VergetenCicuHeaderView vergetenCicuHeaderView = (VergetenCicuHeaderView) ViewBindings.findChildViewById(rootView, i);
                            if (vergetenCicuHeaderView != null) {
                                // rootView itself must be a RelativeLayout, because this cast is
                                // not checked first.
                                return new ForgottenCheckoutConfirmationFragmentBinding((RelativeLayout) rootView, textView, loaderView, textView2, textView3, materialButton, vergetenCicuHeaderView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows the layout id rather than a number.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ForgottenCheckoutConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgottenCheckoutConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so parent only supplies layout parameters for the root.
        // Attaching is done separately by addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.forgotten_checkout_confirmation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
