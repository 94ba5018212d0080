/*
 * Binds the transaction_view layout, a RelativeLayout root with a title row, an arrow container, a
 * journey container and ten text labels for stations, times, date, notes, price, description, flag
 * and travel type. bind looks up the thirteen required children one after another in a fixed
 * order, nesting each next lookup inside the success branch of the one before. It builds the
 * binding only when all thirteen are found. The first absent view ends binding with a
 * NullPointerException whose message names that view's resource. inflate passes the newly inflated
 * root into bind.
 */
package nl.ns.component.mijnns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.mijnns.R;

public final class TransactionViewBinding implements ViewBinding {

    /**
     * The field name matches the TitleRow view ID exactly as written, including its upper-case
     * first letter.
     */
    @NonNull
    public final ConstraintLayout TitleRow;

    /**
     * Typed FrameLayout, so the arrow view in the layout must be a FrameLayout or a subclass for
     * the cast in bind to pass.
     */
    @NonNull
    public final FrameLayout arrow;

    @NonNull
    public final LinearLayout containerJourney;

    @NonNull
    public final TextView labelArrivalStation;

    @NonNull
    public final TextView labelArrivalTime;

    @NonNull
    public final TextView labelDepartureStation;

    @NonNull
    public final TextView labelDepartureTime;

    @NonNull
    public final TextView labelHeaderDate;

    @NonNull
    public final TextView labelNotes;

    @NonNull
    public final TextView labelPrice;

    @NonNull
    public final TextView labelTransactionDescription;

    @NonNull
    public final TextView labelTransactionFlag;

    @NonNull
    public final TextView labelTravelType;

    /**
     * Private and exposed through getRoot; it is the view passed to bind, not a child found by ID.
     */
    @NonNull
    private final RelativeLayout root;

    private TransactionViewBinding(@NonNull RelativeLayout root, @NonNull ConstraintLayout TitleRow, @NonNull FrameLayout arrow, @NonNull LinearLayout containerJourney, @NonNull TextView labelArrivalStation, @NonNull TextView labelArrivalTime, @NonNull TextView labelDepartureStation, @NonNull TextView labelDepartureTime, @NonNull TextView labelHeaderDate, @NonNull TextView labelNotes, @NonNull TextView labelPrice, @NonNull TextView labelTransactionDescription, @NonNull TextView labelTransactionFlag, @NonNull TextView labelTravelType) {
        this.root = root;
        this.TitleRow = TitleRow;
        this.arrow = arrow;
        this.containerJourney = containerJourney;
        this.labelArrivalStation = labelArrivalStation;
        this.labelArrivalTime = labelArrivalTime;
        this.labelDepartureStation = labelDepartureStation;
        this.labelDepartureTime = labelDepartureTime;
        this.labelHeaderDate = labelHeaderDate;
        this.labelNotes = labelNotes;
        this.labelPrice = labelPrice;
        this.labelTransactionDescription = labelTransactionDescription;
        this.labelTransactionFlag = labelTransactionFlag;
        this.labelTravelType = labelTravelType;
    }

    /**
     * Each lookup searches under rootView by ID, and its result is cast to the field's widget
     * type, so a view with the right ID but another type fails with ClassCastException rather than
     * with the missing-view message.
     */
    @NonNull
    public static TransactionViewBinding bind(@NonNull View rootView) {
        // view is set to rootView on every failure path, so the message always resolves names
        // through the root view's resources.
        View view;
        // Declared outside the nested branches so that one statement after them can build the
        // error for any of the thirteen lookups.
        int id = R.MijnNsViewIds.TitleRow;
        ConstraintLayout TitleRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (TitleRow != null) {
            // Order decides what is reported: if both arrow and labelPrice are absent, only arrow
            // is named, because the price lookup is never reached.
            int arrowId = R.MijnNsViewIds.arrow;
            FrameLayout arrow = (FrameLayout) ViewBindings.findChildViewById(rootView, arrowId);
            if (arrow != null) {
                int containerJourneyId = R.MijnNsViewIds.container_journey;
                LinearLayout containerJourney = (LinearLayout) ViewBindings.findChildViewById(rootView, containerJourneyId);
                if (containerJourney != null) {
                    int labelArrivalStationId = R.MijnNsViewIds.labelArrivalStation;
                    TextView labelArrivalStation = (TextView) ViewBindings.findChildViewById(rootView, labelArrivalStationId);
                    if (labelArrivalStation != null) {
                        int labelArrivalTimeId = R.MijnNsViewIds.labelArrivalTime;
                        TextView labelArrivalTime = (TextView) ViewBindings.findChildViewById(rootView, labelArrivalTimeId);
                        if (labelArrivalTime != null) {
                            int labelDepartureStationId = R.MijnNsViewIds.labelDepartureStation;
                            TextView labelDepartureStation = (TextView) ViewBindings.findChildViewById(rootView, labelDepartureStationId);
                            if (labelDepartureStation != null) {
                                int labelDepartureTimeId = R.MijnNsViewIds.labelDepartureTime;
                                TextView labelDepartureTime = (TextView) ViewBindings.findChildViewById(rootView, labelDepartureTimeId);
                                if (labelDepartureTime != null) {
                                    int labelHeaderDateId = R.MijnNsViewIds.labelHeaderDate;
                                    TextView labelHeaderDate = (TextView) ViewBindings.findChildViewById(rootView, labelHeaderDateId);
                                    if (labelHeaderDate != null) {
                                        int labelNotesId = R.MijnNsViewIds.labelNotes;
                                        TextView labelNotes = (TextView) ViewBindings.findChildViewById(rootView, labelNotesId);
                                        if (labelNotes != null) {
                                            int labelPriceId = R.MijnNsViewIds.labelPrice;
                                            TextView labelPrice = (TextView) ViewBindings.findChildViewById(rootView, labelPriceId);
                                            if (labelPrice != null) {
                                                int labelTransactionDescriptionId = R.MijnNsViewIds.labelTransactionDescription;
                                                TextView labelTransactionDescription = (TextView) ViewBindings.findChildViewById(rootView, labelTransactionDescriptionId);
                                                if (labelTransactionDescription != null) {
                                                    int labelTransactionFlagId = R.MijnNsViewIds.labelTransactionFlag;
                                                    TextView labelTransactionFlag = (TextView) ViewBindings.findChildViewById(rootView, labelTransactionFlagId);
                                                    if (labelTransactionFlag != null) {
                                                        // This is the last lookup; reaching it means the
                                                        // twelve views before it were all present.
                                                        int labelTravelTypeId = R.MijnNsViewIds.labelTravelType;
                                                        TextView labelTravelType = (TextView) ViewBindings.findChildViewById(rootView, labelTravelTypeId);
                                                        if (labelTravelType != null) {
                                                            // Reached only when all thirteen lookups succeeded;
                                                            // the root is then cast to RelativeLayout, so a root
                                                            // of another type fails here even though every child
                                                            // was found.
                                                            return new TransactionViewBinding((RelativeLayout) rootView, TitleRow, arrow, containerJourney, labelArrivalStation, labelArrivalTime, labelDepartureStation, labelDepartureTime, labelHeaderDate, labelNotes, labelPrice, labelTransactionDescription, labelTransactionFlag, labelTravelType);
                                                        }
                                                        // Each else branch copies the ID of the lookup that
                                                        // failed into id so the single throw below can name
                                                        // it.
                                                        view = rootView;
                                                        id = labelTravelTypeId;
                                                    } else {
                                                        view = rootView;
                                                        id = labelTransactionFlagId;
                                                    }
                                                } else {
                                                    view = rootView;
                                                    id = labelTransactionDescriptionId;
                                                }
                                            } else {
                                                view = rootView;
                                                id = labelPriceId;
                                            }
                                        } else {
                                            view = rootView;
                                            id = labelNotesId;
                                        }
                                    } else {
                                        view = rootView;
                                        id = labelHeaderDateId;
                                    }
                                } else {
                                    view = rootView;
                                    id = labelDepartureTimeId;
                                }
                            } else {
                                view = rootView;
                                id = labelDepartureStationId;
                            }
                        } else {
                            view = rootView;
                            id = labelArrivalTimeId;
                        }
                    } else {
                        view = rootView;
                        id = labelArrivalStationId;
                    }
                } else {
                    view = rootView;
                    id = containerJourneyId;
                }
            } else {
                view = rootView;
                id = arrowId;
            }
        } else {
            // When the first view is missing, id still holds the TitleRow ID from its initial
            // value.
            view = rootView;
        }
        // getResourceName turns the numeric ID into its full name, in the form package:id/arrow
        // for a missing arrow; an ID the resources cannot resolve makes this call throw
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TransactionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML are not applied until the
        // caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, so the inflater returns the RelativeLayout root that
        // bind expects; the view is added to parent by hand, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.transaction_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
