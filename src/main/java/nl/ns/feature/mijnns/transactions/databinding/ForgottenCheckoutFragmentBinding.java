/*
 * Holds typed references to the thirteen views of the forgotten_checkout_fragment layout under its
 * RelativeLayout root. The inflate overloads build the tree and hand its root to bind; bind can
 * also be called on a tree inflated elsewhere. bind resolves every required id in one fixed order
 * and constructs the binding only when all of them exist, so no partially filled instance is ever
 * created. Beyond these final view references no state is kept, and repeated bind calls on the
 * same root produce separate bindings pointing at the same views.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import nl.ns.component.common.legacy.ui.views.loader.LoaderView;
import nl.ns.feature.mijnns.transactions.R;
import nl.ns.feature.mijnns.transactions.zakelijk.transactions.StationPickerView;
import nl.ns.feature.mijnns.transactions.zakelijk.transactions.VergetenCicuHeaderView;

public final class ForgottenCheckoutFragmentBinding implements ViewBinding {
    /**
     * Like every public field below, final and non-null: the constructor is reached only after
     * each matching lookup succeeded, so callers need no null checks.
     */
    @NonNull
    public final TextView dalSpits;
    @NonNull
    public final LinearLayout dalSpitsLayout;
    @NonNull
    public final Spinner dalSpitsSpinner;
    @NonNull
    public final LinearLayout extraDataHolder;
    @NonNull
    public final LoaderView loader;
    @NonNull
    public final TextView naarLabel;
    @NonNull
    public final StationPickerView naarStationPicker;
    @NonNull
    public final TextView vanLabel;
    @NonNull
    public final StationPickerView vanStationPicker;
    @NonNull
    public final MaterialButton verderKnop;
    @NonNull
    public final VergetenCicuHeaderView vergetenCicuHeader;
    @NonNull
    public final MaterialCheckBox voorwaarden;
    @NonNull
    public final ImageView wisselImage;
    /**
     * Layout root returned by getRoot; all thirteen public views were found as descendants of it.
     */
    private final RelativeLayout root;

    /**
     * Parameters follow the field order and are stored without checks, relying on bind to have
     * rejected missing views first.
     */
    private ForgottenCheckoutFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView dalSpits, @NonNull LinearLayout dalSpitsLayout, @NonNull Spinner dalSpitsSpinner, @NonNull LinearLayout extraDataHolder, @NonNull LoaderView loader, @NonNull TextView naarLabel, @NonNull StationPickerView naarStationPicker, @NonNull TextView vanLabel, @NonNull StationPickerView vanStationPicker, @NonNull MaterialButton verderKnop, @NonNull VergetenCicuHeaderView vergetenCicuHeader, @NonNull MaterialCheckBox voorwaarden, @NonNull ImageView wisselImage) {
        this.root = rootView;
        this.dalSpits = dalSpits;
        this.dalSpitsLayout = dalSpitsLayout;
        this.dalSpitsSpinner = dalSpitsSpinner;
        this.extraDataHolder = extraDataHolder;
        this.loader = loader;
        this.naarLabel = naarLabel;
        this.naarStationPicker = naarStationPicker;
        this.vanLabel = vanLabel;
        this.vanStationPicker = vanStationPicker;
        this.verderKnop = verderKnop;
        this.vergetenCicuHeader = vergetenCicuHeader;
        this.voorwaarden = voorwaarden;
        this.wisselImage = wisselImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ForgottenCheckoutFragmentBinding bind(@NonNull View rootView) {
        // Each step assigns the next id to i before looking it up, so at the throw i always holds
        // the id that came back null. For example, with the first eleven views present but
        // voorwaarden absent, the chain stops at the voorwaarden check and the exception names
        // voorwaarden. wisselImage is never looked up in that case. Reordering these blocks
        // changes which id is reported when several are missing.
        int i = R.id.dalSpits;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.dalSpitsLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (linearLayout != null) {
                i = R.id.dalSpitsSpinner;
                // The Spinner is bound as-is; its adapter and items are not set up here.
                Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, i);
                if (spinner != null) {
                    i = R.id.extraDataHolder;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (linearLayout2 != null) {
                        i = R.id.loader;
                        LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, i);
                        if (loaderView != null) {
                            i = R.id.naarLabel;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView2 != null) {
                                i = R.id.naarStationPicker;
                                // Both station pickers share the StationPickerView type, so they
                                // are told apart only by their ids naarStationPicker and
                                // vanStationPicker.
                                StationPickerView stationPickerView = (StationPickerView) ViewBindings.findChildViewById(rootView, i);
                                if (stationPickerView != null) {
                                    i = R.id.vanLabel;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView3 != null) {
                                        i = R.id.vanStationPicker;
                                        StationPickerView stationPickerView2 = (StationPickerView) ViewBindings.findChildViewById(rootView, i);
                                        if (stationPickerView2 != null) {
                                            i = R.id.verderKnop;
                                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                                            if (materialButton != null) {
                                                i = R.id.vergetenCicuHeader;
                                                VergetenCicuHeaderView vergetenCicuHeaderView = (VergetenCicuHeaderView) ViewBindings.findChildViewById(rootView, i);
                                                if (vergetenCicuHeaderView != null) {
                                                    i = R.id.voorwaarden;
                                                    MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, i);
                                                    if (materialCheckBox != null) {
                                                        i = R.id.wisselImage;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                        if (imageView != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null. The cast requires rootView to be a
                                                            // RelativeLayout.
                                                            return new ForgottenCheckoutFragmentBinding((RelativeLayout) rootView, textView, linearLayout, spinner, linearLayout2, loaderView, textView2, stationPickerView, textView3, stationPickerView2, materialButton, vergetenCicuHeaderView, materialCheckBox, imageView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs on any failed lookup; getResourceName converts i into its full resource name for
        // the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ForgottenCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated detached and gets no parent-generated layout
        // parameters; the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgottenCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent is used only to build layout parameters
        // for the root. Attaching happens below.
        View root = inflater.inflate(R.layout.forgotten_checkout_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
