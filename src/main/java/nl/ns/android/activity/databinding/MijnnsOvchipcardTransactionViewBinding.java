/*
 * Binds the mijnns_ovchipcard_transaction_view layout: an ArrowView, a LinearLayout journey
 * container and ten text labels, all under a RelativeLayout root. inflate creates the view tree
 * and passes it to bind. bind resolves all twelve children one by one and constructs the binding
 * only if each lookup succeeds. Because the constructor is private and bind performs the checks,
 * every public field of an existing instance refers to a view in the tree. getRoot returns that
 * tree's top-level view.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsOvchipcardTransactionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final LinearLayout containerJourney;

  @NonNull
  public final TextViewExtended labelArrivalStation;

  @NonNull
  public final TextViewExtended labelArrivalTime;

  @NonNull
  public final TextViewExtended labelDepartureStation;

  @NonNull
  public final TextViewExtended labelDepartureTime;

  @NonNull
  public final TextViewExtended labelHeaderDate;

  @NonNull
  public final TextViewExtended labelNotes;

  @NonNull
  public final TextViewExtended labelPrice;

  @NonNull
  public final TextViewExtended labelTransactionDescription;

  @NonNull
  public final TextViewExtended labelTransactionFlag;

  @NonNull
  public final TextViewExtended labelTravelType;

  /**
   * The parameters are in the same order as bind's lookups and the fields. Only bind calls this,
   * after all twelve null checks pass.
   */
  private MijnnsOvchipcardTransactionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView arrow, @NonNull LinearLayout containerJourney,
      @NonNull TextViewExtended labelArrivalStation, @NonNull TextViewExtended labelArrivalTime,
      @NonNull TextViewExtended labelDepartureStation,
      @NonNull TextViewExtended labelDepartureTime, @NonNull TextViewExtended labelHeaderDate,
      @NonNull TextViewExtended labelNotes, @NonNull TextViewExtended labelPrice,
      @NonNull TextViewExtended labelTransactionDescription,
      @NonNull TextViewExtended labelTransactionFlag,
      @NonNull TextViewExtended labelTravelType) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsOvchipcardTransactionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its layout_ attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnnsOvchipcardTransactionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value, while parent, if any, still
    // supplies its layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.mijnns_ovchipcard_transaction_view, parent, false);
    // With attachToParent true, parent is dereferenced, so callers must then pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnnsOvchipcardTransactionViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // findViewById searches rootView and its descendants. Each failed search exits this block with
    // id set to the view it was looking for, and views found earlier are simply dropped.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.container_journey;
      LinearLayout containerJourney = rootView.findViewById(id);
      if (containerJourney == null) {
        break missingId;
      }

      id = R.id.labelArrivalStation;
      TextViewExtended labelArrivalStation = rootView.findViewById(id);
      if (labelArrivalStation == null) {
        break missingId;
      }

      id = R.id.labelArrivalTime;
      TextViewExtended labelArrivalTime = rootView.findViewById(id);
      if (labelArrivalTime == null) {
        break missingId;
      }

      id = R.id.labelDepartureStation;
      TextViewExtended labelDepartureStation = rootView.findViewById(id);
      if (labelDepartureStation == null) {
        break missingId;
      }

      id = R.id.labelDepartureTime;
      TextViewExtended labelDepartureTime = rootView.findViewById(id);
      if (labelDepartureTime == null) {
        break missingId;
      }

      id = R.id.labelHeaderDate;
      TextViewExtended labelHeaderDate = rootView.findViewById(id);
      if (labelHeaderDate == null) {
        break missingId;
      }

      id = R.id.labelNotes;
      TextViewExtended labelNotes = rootView.findViewById(id);
      if (labelNotes == null) {
        break missingId;
      }

      // For example, if only labelPrice is missing, the nine lookups before it succeed and this
      // break leaves id equal to R.id.labelPrice.
      id = R.id.labelPrice;
      TextViewExtended labelPrice = rootView.findViewById(id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.labelTransactionDescription;
      TextViewExtended labelTransactionDescription = rootView.findViewById(id);
      if (labelTransactionDescription == null) {
        break missingId;
      }

      id = R.id.labelTransactionFlag;
      TextViewExtended labelTransactionFlag = rootView.findViewById(id);
      if (labelTransactionFlag == null) {
        break missingId;
      }

      id = R.id.labelTravelType;
      TextViewExtended labelTravelType = rootView.findViewById(id);
      if (labelTravelType == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new MijnnsOvchipcardTransactionViewBinding((RelativeLayout) rootView, arrow,
          containerJourney, labelArrivalStation, labelArrivalTime, labelDepartureStation,
          labelDepartureTime, labelHeaderDate, labelNotes, labelPrice,
          labelTransactionDescription, labelTransactionFlag, labelTravelType);
    }
    // Only a break reaches this line. getResourceName turns the leftover id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no binding is ever built with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
