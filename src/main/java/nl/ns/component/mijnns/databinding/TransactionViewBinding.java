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

/**
 * Binding for transaction_view with thirteen required child views under a RelativeLayout root.
 */
public final class TransactionViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout TitleRow;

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

    @NonNull
    public static TransactionViewBinding bind(@NonNull View rootView) {
        // Each view is looked up in the order the constructor takes them, and the first missing
        // one stops the bind.
        View view;
        int i = R.MijnNsViewIds.TitleRow;
        // Every lookup searches the whole tree under rootView, so a nested view is still found.
        ConstraintLayout TitleRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (TitleRow != null) {
            int i2 = R.MijnNsViewIds.arrow;
            FrameLayout arrow = (FrameLayout) ViewBindings.findChildViewById(rootView, i2);
            if (arrow != null) {
                int i3 = R.MijnNsViewIds.container_journey;
                // Each lookup is cast to the type named in the layout; a changed view type throws
                // ClassCastException here instead of the missing view exception.
                LinearLayout containerJourney = (LinearLayout) ViewBindings.findChildViewById(rootView, i3);
                if (containerJourney != null) {
                    int i4 = R.MijnNsViewIds.labelArrivalStation;
                    TextView labelArrivalStation = (TextView) ViewBindings.findChildViewById(rootView, i4);
                    if (labelArrivalStation != null) {
                        int i5 = R.MijnNsViewIds.labelArrivalTime;
                        TextView labelArrivalTime = (TextView) ViewBindings.findChildViewById(rootView, i5);
                        if (labelArrivalTime != null) {
                            int i6 = R.MijnNsViewIds.labelDepartureStation;
                            TextView labelDepartureStation = (TextView) ViewBindings.findChildViewById(rootView, i6);
                            if (labelDepartureStation != null) {
                                int i7 = R.MijnNsViewIds.labelDepartureTime;
                                TextView labelDepartureTime = (TextView) ViewBindings.findChildViewById(rootView, i7);
                                if (labelDepartureTime != null) {
                                    int i8 = R.MijnNsViewIds.labelHeaderDate;
                                    TextView labelHeaderDate = (TextView) ViewBindings.findChildViewById(rootView, i8);
                                    if (labelHeaderDate != null) {
                                        int i9 = R.MijnNsViewIds.labelNotes;
                                        TextView labelNotes = (TextView) ViewBindings.findChildViewById(rootView, i9);
                                        if (labelNotes != null) {
                                            int i10 = R.MijnNsViewIds.labelPrice;
                                            TextView labelPrice = (TextView) ViewBindings.findChildViewById(rootView, i10);
                                            if (labelPrice != null) {
                                                int i11 = R.MijnNsViewIds.labelTransactionDescription;
                                                TextView labelTransactionDescription = (TextView) ViewBindings.findChildViewById(rootView, i11);
                                                if (labelTransactionDescription != null) {
                                                    int i12 = R.MijnNsViewIds.labelTransactionFlag;
                                                    TextView labelTransactionFlag = (TextView) ViewBindings.findChildViewById(rootView, i12);
                                                    if (labelTransactionFlag != null) {
                                                        int i13 = R.MijnNsViewIds.labelTravelType;
                                                        TextView labelTravelType = (TextView) ViewBindings.findChildViewById(rootView, i13);
                                                        if (labelTravelType != null) {
                                                            // Only reached once all thirteen lookups returned
                                                            // non-null, so every NonNull field holds a view.
                                                            return new TransactionViewBinding((RelativeLayout) rootView, TitleRow, arrow, containerJourney, labelArrivalStation, labelArrivalTime, labelDepartureStation, labelDepartureTime, labelHeaderDate, labelNotes, labelPrice, labelTransactionDescription, labelTransactionFlag, labelTravelType);
                                                        }
                                                        // Each else branch copies the ID of the lookup that
                                                        // failed into i so the single throw below can name
                                                        // it.
                                                        view = rootView;
                                                        i = i13;
                                                    } else {
                                                        view = rootView;
                                                        i = i12;
                                                    }
                                                } else {
                                                    view = rootView;
                                                    i = i11;
                                                }
                                            } else {
                                                view = rootView;
                                                i = i10;
                                            }
                                        } else {
                                            view = rootView;
                                            i = i9;
                                        }
                                    } else {
                                        view = rootView;
                                        i = i8;
                                    }
                                } else {
                                    view = rootView;
                                    i = i7;
                                }
                            } else {
                                view = rootView;
                                i = i6;
                            }
                        } else {
                            view = rootView;
                            i = i5;
                        }
                    } else {
                        view = rootView;
                        i = i4;
                    }
                } else {
                    view = rootView;
                    i = i3;
                }
            } else {
                view = rootView;
                i = i2;
            }
        } else {
            // When the first view is missing, i still holds the TitleRow ID from its initial
            // value.
            view = rootView;
        }
        // The message uses the resource name, which makes a missing ID easy to trace to the layout
        // file.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TransactionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached so that bind works on the RelativeLayout root.
        View root = inflater.inflate(R.layout.transaction_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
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
