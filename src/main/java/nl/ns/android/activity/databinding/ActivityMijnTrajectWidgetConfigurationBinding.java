/*
 * Wraps the view tree of the widget-configuration layout in one object with a typed reference to
 * the root and to each of sixteen child views. Both inflate overloads lead to bind, which looks up
 * every child by id in a fixed order and builds the object only if all are found. If any lookup
 * fails, bind throws and names the first missing id. The root must be a RelativeLayout because
 * bind casts it. Once built, the object holds only final fields and does not change.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * The type Activity mijn traject widget configuration binding.
 */
public final class ActivityMijnTrajectWidgetConfigurationBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the same view passed to bind, narrowed to
     * RelativeLayout by the cast there.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is non-null by construction, because bind calls the constructor only after
     * every lookup has returned a view.
     */
    @NonNull
    public final ButtonExtended annuleerToevoegenTraject;

    @NonNull
    public final LinearLayout fromLocationLayout;

    @NonNull
    public final FrameLayout locatieFrameLayout;

    @NonNull
    public final ListView mijnTrajecten;

    @NonNull
    public final TextViewExtended naarLabel;

    @NonNull
    public final TextViewExtended naarLocatieText;

    @NonNull
    public final TextViewExtended noTrips;

    @NonNull
    public final ButtonExtended opslaanTraject;

    @NonNull
    public final ImageView plaatjeLocatieNaar;

    @NonNull
    public final ImageView plaatjeLocatieVan;

    @NonNull
    public final LinearLayout toLocationLayout;

    @NonNull
    public final ImageView trajectToevoegenButton;

    @NonNull
    public final LinearLayout trajectToevoegenHolder;

    @NonNull
    public final TextViewExtended vanLabel;

    @NonNull
    public final ImageView vanNaar;

    @NonNull
    public final TextViewExtended vanStationstekst;

    /**
     * Private, so instances come only from bind, where each argument has already passed its null
     * check.
     */
    private ActivityMijnTrajectWidgetConfigurationBinding(@NonNull RelativeLayout rootView,
            @NonNull ButtonExtended annuleerToevoegenTraject,
            @NonNull LinearLayout fromLocationLayout,
            @NonNull FrameLayout locatieFrameLayout, @NonNull ListView mijnTrajecten,
            @NonNull TextViewExtended naarLabel,
            @NonNull TextViewExtended naarLocatieText, @NonNull TextViewExtended noTrips,
            @NonNull ButtonExtended opslaanTraject,
            @NonNull ImageView plaatjeLocatieNaar, @NonNull ImageView plaatjeLocatieVan,
            @NonNull LinearLayout toLocationLayout,
            @NonNull ImageView trajectToevoegenButton,
            @NonNull LinearLayout trajectToevoegenHolder, @NonNull TextViewExtended vanLabel,
            @NonNull ImageView vanNaar,
            @NonNull TextViewExtended vanStationstekst) {
        this.rootView = rootView;
        this.annuleerToevoegenTraject = annuleerToevoegenTraject;
        this.fromLocationLayout = fromLocationLayout;
        this.locatieFrameLayout = locatieFrameLayout;
        this.mijnTrajecten = mijnTrajecten;
        this.naarLabel = naarLabel;
        this.naarLocatieText = naarLocatieText;
        this.noTrips = noTrips;
        this.opslaanTraject = opslaanTraject;
        this.plaatjeLocatieNaar = plaatjeLocatieNaar;
        this.plaatjeLocatieVan = plaatjeLocatieVan;
        this.toLocationLayout = toLocationLayout;
        this.trajectToevoegenButton = trajectToevoegenButton;
        this.trajectToevoegenHolder = trajectToevoegenHolder;
        this.vanLabel = vanLabel;
        this.vanNaar = vanNaar;
        this.vanStationstekst = vanStationstekst;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the narrowed RelativeLayout type rather than plain View, so callers can use
        // layout-specific methods without a cast.
        return rootView;
    }

    /**
     * Inflate activity mijn traject widget configuration binding.
     *
     * @param inflater the inflater
     * @return the activity mijn traject widget configuration binding
     */
    @NonNull
    public static ActivityMijnTrajectWidgetConfigurationBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is inflated without a parent to generate layout parameters
        // for it, and it stays unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity mijn traject widget configuration binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity mijn traject widget configuration binding
     */
    @NonNull
    public static ActivityMijnTrajectWidgetConfigurationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater returns the inflated root
        // itself and not the parent. The parent is used only to build the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.activity_mijn_traject_widget_configuration, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity mijn traject widget configuration binding.
     *
     * @param rootView the root view
     * @return the activity mijn traject widget configuration binding
     */
    @NonNull
    public static ActivityMijnTrajectWidgetConfigurationBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup. After a break it still names the view that was
        // not found, which the error message below needs.
        int id;
        // Any break leaves this block before the constructor call and falls through to the throw
        // after it.
        missingId: {
            // Lookups run in field order and stop at the first failure. For example, if both
            // noTrips and vanLabel are absent, only noTrips is reported.
            id = R.id.annuleerToevoegenTraject;
            ButtonExtended annuleerToevoegenTraject = rootView.findViewById(id);
            if (annuleerToevoegenTraject == null) {
                break missingId;
            }

            id = R.id.fromLocationLayout;
            LinearLayout fromLocationLayout = rootView.findViewById(id);
            if (fromLocationLayout == null) {
                break missingId;
            }

            id = R.id.locatieFrameLayout;
            FrameLayout locatieFrameLayout = rootView.findViewById(id);
            if (locatieFrameLayout == null) {
                break missingId;
            }

            id = R.id.mijnTrajecten;
            ListView mijnTrajecten = rootView.findViewById(id);
            if (mijnTrajecten == null) {
                break missingId;
            }

            id = R.id.naarLabel;
            TextViewExtended naarLabel = rootView.findViewById(id);
            if (naarLabel == null) {
                break missingId;
            }

            id = R.id.naarLocatieText;
            TextViewExtended naarLocatieText = rootView.findViewById(id);
            if (naarLocatieText == null) {
                break missingId;
            }

            id = R.id.noTrips;
            TextViewExtended noTrips = rootView.findViewById(id);
            if (noTrips == null) {
                break missingId;
            }

            id = R.id.opslaanTraject;
            ButtonExtended opslaanTraject = rootView.findViewById(id);
            if (opslaanTraject == null) {
                break missingId;
            }

            id = R.id.plaatjeLocatieNaar;
            ImageView plaatjeLocatieNaar = rootView.findViewById(id);
            if (plaatjeLocatieNaar == null) {
                break missingId;
            }

            id = R.id.plaatjeLocatieVan;
            ImageView plaatjeLocatieVan = rootView.findViewById(id);
            if (plaatjeLocatieVan == null) {
                break missingId;
            }

            id = R.id.toLocationLayout;
            LinearLayout toLocationLayout = rootView.findViewById(id);
            if (toLocationLayout == null) {
                break missingId;
            }

            id = R.id.trajectToevoegenButton;
            ImageView trajectToevoegenButton = rootView.findViewById(id);
            if (trajectToevoegenButton == null) {
                break missingId;
            }

            id = R.id.trajectToevoegenHolder;
            LinearLayout trajectToevoegenHolder = rootView.findViewById(id);
            if (trajectToevoegenHolder == null) {
                break missingId;
            }

            id = R.id.vanLabel;
            TextViewExtended vanLabel = rootView.findViewById(id);
            if (vanLabel == null) {
                break missingId;
            }

            id = R.id.vanNaar;
            ImageView vanNaar = rootView.findViewById(id);
            if (vanNaar == null) {
                break missingId;
            }

            id = R.id.vanStationstekst;
            TextViewExtended vanStationstekst = rootView.findViewById(id);
            if (vanStationstekst == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new ActivityMijnTrajectWidgetConfigurationBinding((RelativeLayout) rootView,
                    annuleerToevoegenTraject, fromLocationLayout, locatieFrameLayout,
                    mijnTrajecten, naarLabel,
                    naarLocatieText, noTrips, opslaanTraject, plaatjeLocatieNaar, plaatjeLocatieVan,
                    toLocationLayout,
                    trajectToevoegenButton, trajectToevoegenHolder, vanLabel, vanNaar,
                    vanStationstekst);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
