/*
 * Binds the view tree of the fragment_zakelijk_taxi_boeken layout to twenty typed, final view
 * fields plus its RelativeLayout root. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing root to bind. Both paths end in bind, which looks up every
 * child by ID and fails on the first one that is absent. Instances are created only by bind
 * through the private constructor, so a binding object always holds all twenty views, and the
 * fields never change after construction.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.zakelijk.card.view.CardSelectorView;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FragmentZakelijkTaxiBoekenBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is the same object bind received, cast
     * to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardSelectorView cardSelector;

    @NonNull
    public final TextViewExtended departureTime;

    @NonNull
    public final TextViewExtended fromLocation;

    @NonNull
    public final RelativeLayout fromLocationLayout;

    @NonNull
    public final RelativeLayout holder;

    @NonNull
    public final ImageView iconSwitchLocation;

    @NonNull
    public final ImageView loaderAuto;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextViewExtended loadingText;

    @NonNull
    public final RelativeLayout loadingView;

    @NonNull
    public final nl.ns.android.ui.components.personspicker.NumberOfPersonsPicker numberOfPersons;

    @NonNull
    public final TextViewExtended numberOfPersonsHeader;

    @NonNull
    public final ButtonExtended taxiBoeken;

    @NonNull
    public final RelativeLayout taxiTimeHolder;

    @NonNull
    public final TextViewExtended timeHeader;

    @NonNull
    public final TextViewExtended toLabel;

    @NonNull
    public final TextViewExtended toLocation;

    @NonNull
    public final RelativeLayout toLocationLayout;

    @NonNull
    public final TextViewExtended vanLabel;

    @NonNull
    public final LinearLayout vanNaarHolder;

    private FragmentZakelijkTaxiBoekenBinding(@NonNull RelativeLayout rootView,
            @NonNull CardSelectorView cardSelector, @NonNull TextViewExtended departureTime,
            @NonNull TextViewExtended fromLocation, @NonNull RelativeLayout fromLocationLayout,
            @NonNull RelativeLayout holder, @NonNull ImageView iconSwitchLocation,
            @NonNull ImageView loaderAuto, @NonNull ProgressBar loadingProgress,
            @NonNull TextViewExtended loadingText, @NonNull RelativeLayout loadingView,
            @NonNull nl.ns.android.ui.components.personspicker.NumberOfPersonsPicker numberOfPersons,
            @NonNull TextViewExtended numberOfPersonsHeader, @NonNull ButtonExtended taxiBoeken,
            @NonNull RelativeLayout taxiTimeHolder, @NonNull TextViewExtended timeHeader,
            @NonNull TextViewExtended toLabel, @NonNull TextViewExtended toLocation,
            @NonNull RelativeLayout toLocationLayout, @NonNull TextViewExtended vanLabel,
            @NonNull LinearLayout vanNaarHolder) {
        this.rootView = rootView;
        this.cardSelector = cardSelector;
        this.departureTime = departureTime;
        this.fromLocation = fromLocation;
        this.fromLocationLayout = fromLocationLayout;
        this.holder = holder;
        this.iconSwitchLocation = iconSwitchLocation;
        this.loaderAuto = loaderAuto;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.loadingView = loadingView;
        this.numberOfPersons = numberOfPersons;
        this.numberOfPersonsHeader = numberOfPersonsHeader;
        this.taxiBoeken = taxiBoeken;
        this.taxiTimeHolder = taxiTimeHolder;
        this.timeHeader = timeHeader;
        this.toLabel = toLabel;
        this.toLocation = toLocation;
        this.toLocationLayout = toLocationLayout;
        this.vanLabel = vanLabel;
        this.vanNaarHolder = vanNaarHolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentZakelijkTaxiBoekenBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent. The inflater has no parent to derive layout
        // parameters from, and the root is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZakelijkTaxiBoekenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout parameters suited
        // to that parent while the returned view stays the layout root rather than the parent. The
        // addView below then attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_zakelijk_taxi_boeken, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so the lookups see the same tree whether or not it
        // was added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentZakelijkTaxiBoekenBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block stands in for twenty separate throw statements. Each step writes the
        // ID into id before the lookup, so a break leaves id set to the first missing view in this
        // alphabetical order. For example, if cardSelector is found but departureTime is not,
        // control leaves at the second step with id equal to R.id.departureTime, and the remaining
        // eighteen lookups are skipped.
        missingId: {
            id = R.id.cardSelector;
            // findViewById is generic, so if a view with this ID exists but is not a
            // CardSelectorView, the assignment throws ClassCastException rather than breaking out.
            // The same holds for every typed lookup below.
            CardSelectorView cardSelector = rootView.findViewById(id);
            if (cardSelector == null) {
                break missingId;
            }

            id = R.id.departureTime;
            TextViewExtended departureTime = rootView.findViewById(id);
            if (departureTime == null) {
                break missingId;
            }

            id = R.id.fromLocation;
            TextViewExtended fromLocation = rootView.findViewById(id);
            if (fromLocation == null) {
                break missingId;
            }

            id = R.id.fromLocationLayout;
            RelativeLayout fromLocationLayout = rootView.findViewById(id);
            if (fromLocationLayout == null) {
                break missingId;
            }

            id = R.id.holder;
            RelativeLayout holder = rootView.findViewById(id);
            if (holder == null) {
                break missingId;
            }

            id = R.id.iconSwitchLocation;
            ImageView iconSwitchLocation = rootView.findViewById(id);
            if (iconSwitchLocation == null) {
                break missingId;
            }

            id = R.id.loaderAuto;
            ImageView loaderAuto = rootView.findViewById(id);
            if (loaderAuto == null) {
                break missingId;
            }

            id = R.id.loadingProgress;
            ProgressBar loadingProgress = rootView.findViewById(id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.loadingText;
            TextViewExtended loadingText = rootView.findViewById(id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RelativeLayout loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            // The picker is declared by its fully qualified name rather than an import, but it is
            // found and checked like the other views.
            id = R.id.numberOfPersons;
            nl.ns.android.ui.components.personspicker.NumberOfPersonsPicker numberOfPersons = rootView.findViewById(id);
            if (numberOfPersons == null) {
                break missingId;
            }

            id = R.id.numberOfPersonsHeader;
            TextViewExtended numberOfPersonsHeader = rootView.findViewById(id);
            if (numberOfPersonsHeader == null) {
                break missingId;
            }

            id = R.id.taxiBoeken;
            ButtonExtended taxiBoeken = rootView.findViewById(id);
            if (taxiBoeken == null) {
                break missingId;
            }

            id = R.id.taxiTimeHolder;
            RelativeLayout taxiTimeHolder = rootView.findViewById(id);
            if (taxiTimeHolder == null) {
                break missingId;
            }

            id = R.id.timeHeader;
            TextViewExtended timeHeader = rootView.findViewById(id);
            if (timeHeader == null) {
                break missingId;
            }

            id = R.id.toLabel;
            TextViewExtended toLabel = rootView.findViewById(id);
            if (toLabel == null) {
                break missingId;
            }

            id = R.id.toLocation;
            TextViewExtended toLocation = rootView.findViewById(id);
            if (toLocation == null) {
                break missingId;
            }

            id = R.id.toLocationLayout;
            RelativeLayout toLocationLayout = rootView.findViewById(id);
            if (toLocationLayout == null) {
                break missingId;
            }

            id = R.id.vanLabel;
            TextViewExtended vanLabel = rootView.findViewById(id);
            if (vanLabel == null) {
                break missingId;
            }

            // vanNaarHolder is the last check and the only LinearLayout among the fields. Once it
            // passes, every one of the twenty views has been found.
            id = R.id.vanNaarHolder;
            LinearLayout vanNaarHolder = rootView.findViewById(id);
            if (vanNaarHolder == null) {
                break missingId;
            }

            // The root itself is not looked up but cast directly. A root that is not a
            // RelativeLayout therefore throws ClassCastException here, after all children were
            // found.
            return new FragmentZakelijkTaxiBoekenBinding((RelativeLayout) rootView, cardSelector,
                    departureTime, fromLocation, fromLocationLayout, holder, iconSwitchLocation,
                    loaderAuto, loadingProgress, loadingText, loadingView, numberOfPersons,
                    numberOfPersonsHeader, taxiBoeken, taxiTimeHolder, timeHeader, toLabel,
                    toLocation, toLocationLayout, vanLabel, vanNaarHolder);
        }
        // This is reached only through a break. getResourceName maps the stored ID to its
        // package:type/entry name, so in the case above the message ends in id/departureTime after
        // the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means inflate and bind never hand back a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
