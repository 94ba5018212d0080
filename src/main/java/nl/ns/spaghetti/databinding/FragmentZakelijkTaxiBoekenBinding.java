/*
 * Binds the views of the fragment_zakelijk_taxi_boeken layout to typed, final fields so callers
 * can use them without repeated lookups. Both inflate methods build the view tree from the layout
 * and pass its root to bind. bind looks up twenty required child views by ID and passes them, with
 * the root, to the private constructor. bind can also be called on a root inflated elsewhere. A
 * binding is either complete or not made at all: the first missing ID stops the lookups and raises
 * an exception naming that ID.
 */
package nl.ns.spaghetti.databinding;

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
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.zakelijk.card.view.CardSelectorView;
import nl.ns.android.commonandroid.customviews.ButtonExtended;
import nl.ns.android.ui.components.personspicker.NumberOfPersonsPicker;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

/**
 * Holds only the view references captured at construction, so one binding belongs to one inflated
 * tree; inflating again yields a new, independent binding.
 */
public final class FragmentZakelijkTaxiBoekenBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot; bind casts the given root
     * to RelativeLayout before it is stored here.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public view field below is final and non-null, and is set exactly once by the
     * constructor; bind calls the constructor only after all twenty lookups succeed.
     */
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
    public final NumberOfPersonsPicker numberOfPersons;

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

    /**
     * Private, so the only way to get a binding is through bind, which has already checked that
     * each argument was found; it only stores the references.
     */
    private FragmentZakelijkTaxiBoekenBinding(@NonNull RelativeLayout rootView,
            @NonNull CardSelectorView cardSelector, @NonNull TextViewExtended departureTime,
            @NonNull TextViewExtended fromLocation, @NonNull RelativeLayout fromLocationLayout,
            @NonNull RelativeLayout holder, @NonNull ImageView iconSwitchLocation,
            @NonNull ImageView loaderAuto, @NonNull ProgressBar loadingProgress,
            @NonNull TextViewExtended loadingText, @NonNull RelativeLayout loadingView,
            @NonNull NumberOfPersonsPicker numberOfPersons,
            @NonNull TextViewExtended numberOfPersonsHeader,
            @NonNull ButtonExtended taxiBoeken, @NonNull RelativeLayout taxiTimeHolder,
            @NonNull TextViewExtended timeHeader, @NonNull TextViewExtended toLabel,
            @NonNull TextViewExtended toLocation, @NonNull RelativeLayout toLocationLayout,
            @NonNull TextViewExtended vanLabel, @NonNull LinearLayout vanNaarHolder) {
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
        // Returns the same object that was passed to bind as its root, as the ViewBinding contract
        // requires.
        return rootView;
    }

    @NonNull
    public static FragmentZakelijkTaxiBoekenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; without a parent, the inflater does not apply
        // the layout parameters declared on the root of the layout XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZakelijkTaxiBoekenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the inflater returns the layout's own root rather
        // than the parent, while still using the parent to build matching layout parameters;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_zakelijk_taxi_boeken, parent, false);
        // A non-null parent is required when attachToParent is true, since the root is added to it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentZakelijkTaxiBoekenBinding bind(@NonNull View rootView) {
        // Holds the ID of the view currently being looked up, so after a break it names the view
        // that was not found.
        int id;
        // Labeled block: any break leaves it and falls through to the exception, and only a
        // complete set of views reaches the return inside it.
        missingId: {
            id = R.id.cardSelector;
            // Lookups run in a fixed order, and the first null result ends the search, so later
            // views are never looked up. For example, if the layout lacks holder, the four lookups
            // before it succeed, the fifth breaks with id set to R.id.holder, and the message
            // names holder.
            CardSelectorView cardSelector = ViewBindings.findChildViewById(rootView, id);
            if (cardSelector == null) {
                break missingId;
            }

            id = R.id.departureTime;
            TextViewExtended departureTime = ViewBindings.findChildViewById(rootView, id);
            if (departureTime == null) {
                break missingId;
            }

            id = R.id.fromLocation;
            TextViewExtended fromLocation = ViewBindings.findChildViewById(rootView, id);
            if (fromLocation == null) {
                break missingId;
            }

            id = R.id.fromLocationLayout;
            RelativeLayout fromLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (fromLocationLayout == null) {
                break missingId;
            }

            id = R.id.holder;
            RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
            if (holder == null) {
                break missingId;
            }

            id = R.id.iconSwitchLocation;
            ImageView iconSwitchLocation = ViewBindings.findChildViewById(rootView, id);
            if (iconSwitchLocation == null) {
                break missingId;
            }

            id = R.id.loaderAuto;
            ImageView loaderAuto = ViewBindings.findChildViewById(rootView, id);
            if (loaderAuto == null) {
                break missingId;
            }

            id = R.id.loadingProgress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.loadingText;
            TextViewExtended loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.numberOfPersons;
            NumberOfPersonsPicker numberOfPersons = ViewBindings.findChildViewById(rootView, id);
            if (numberOfPersons == null) {
                break missingId;
            }

            id = R.id.numberOfPersonsHeader;
            TextViewExtended numberOfPersonsHeader = ViewBindings.findChildViewById(rootView, id);
            if (numberOfPersonsHeader == null) {
                break missingId;
            }

            id = R.id.taxiBoeken;
            ButtonExtended taxiBoeken = ViewBindings.findChildViewById(rootView, id);
            if (taxiBoeken == null) {
                break missingId;
            }

            id = R.id.taxiTimeHolder;
            RelativeLayout taxiTimeHolder = ViewBindings.findChildViewById(rootView, id);
            if (taxiTimeHolder == null) {
                break missingId;
            }

            id = R.id.timeHeader;
            TextViewExtended timeHeader = ViewBindings.findChildViewById(rootView, id);
            if (timeHeader == null) {
                break missingId;
            }

            id = R.id.toLabel;
            TextViewExtended toLabel = ViewBindings.findChildViewById(rootView, id);
            if (toLabel == null) {
                break missingId;
            }

            id = R.id.toLocation;
            TextViewExtended toLocation = ViewBindings.findChildViewById(rootView, id);
            if (toLocation == null) {
                break missingId;
            }

            id = R.id.toLocationLayout;
            RelativeLayout toLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (toLocationLayout == null) {
                break missingId;
            }

            id = R.id.vanLabel;
            TextViewExtended vanLabel = ViewBindings.findChildViewById(rootView, id);
            if (vanLabel == null) {
                break missingId;
            }

            id = R.id.vanNaarHolder;
            LinearLayout vanNaarHolder = ViewBindings.findChildViewById(rootView, id);
            if (vanNaarHolder == null) {
                break missingId;
            }

            // The cast requires the given root to be a RelativeLayout; a root of another type
            // fails here with a ClassCastException instead of the missing-view error.
            return new FragmentZakelijkTaxiBoekenBinding((RelativeLayout) rootView, cardSelector,
                    departureTime, fromLocation, fromLocationLayout, holder, iconSwitchLocation,
                    loaderAuto, loadingProgress, loadingText, loadingView, numberOfPersons,
                    numberOfPersonsHeader, taxiBoeken, taxiTimeHolder, timeHeader, toLabel,
                    toLocation, toLocationLayout, vanLabel, vanNaarHolder);
        }
        // Reached only through a break, so id is the ID that failed; getResourceName turns it into
        // its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException instead of returning a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
