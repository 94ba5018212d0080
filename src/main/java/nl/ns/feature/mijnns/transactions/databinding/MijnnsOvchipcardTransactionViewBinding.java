/*
 * Binds the views of the transaction row layout to typed fields. inflate builds the layout and
 * passes its root to bind. bind looks up twelve required children by id and constructs the
 * binding, throwing when any of them is missing. Callers then reach the row's arrow, journey
 * container and text labels through the public fields, and the whole row through getRoot.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.ArrowView;
import nl.ns.feature.mijnns.transactions.R;

public final class MijnnsOvchipcardTransactionViewBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. The public fields below are views found inside
   * it by bind.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ArrowView arrow;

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
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private MijnnsOvchipcardTransactionViewBinding(@NonNull RelativeLayout root,
      @NonNull ArrowView arrow, @NonNull LinearLayout containerJourney,
      @NonNull TextView labelArrivalStation, @NonNull TextView labelArrivalTime,
      @NonNull TextView labelDepartureStation, @NonNull TextView labelDepartureTime,
      @NonNull TextView labelHeaderDate, @NonNull TextView labelNotes,
      @NonNull TextView labelPrice, @NonNull TextView labelTransactionDescription,
      @NonNull TextView labelTransactionFlag, @NonNull TextView labelTravelType) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static MijnnsOvchipcardTransactionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached. The root's layout_ attributes also have no parent to
    // build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnnsOvchipcardTransactionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so the call returns the layout root itself rather than
    // the parent. The parent is still used to build the root's LayoutParams, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.mijnns_ovchipcard_transaction_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnnsOvchipcardTransactionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching. A break out of this labeled block
    // therefore leaves id naming the first view in this fixed order that was not found.
    missingId: {
      id = R.id.arrow;
      // The result is cast to the declared type. A view with this id but of another class causes a
      // ClassCastException rather than a missing-view error.
      ArrowView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.container_journey;
      LinearLayout containerJourney = ViewBindings.findChildViewById(rootView, id);
      if (containerJourney == null) {
        break missingId;
      }

      id = R.id.labelArrivalStation;
      TextView labelArrivalStation = ViewBindings.findChildViewById(rootView, id);
      if (labelArrivalStation == null) {
        break missingId;
      }

      id = R.id.labelArrivalTime;
      TextView labelArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (labelArrivalTime == null) {
        break missingId;
      }

      id = R.id.labelDepartureStation;
      TextView labelDepartureStation = ViewBindings.findChildViewById(rootView, id);
      if (labelDepartureStation == null) {
        break missingId;
      }

      id = R.id.labelDepartureTime;
      TextView labelDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDepartureTime == null) {
        break missingId;
      }

      id = R.id.labelHeaderDate;
      TextView labelHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (labelHeaderDate == null) {
        break missingId;
      }

      id = R.id.labelNotes;
      TextView labelNotes = ViewBindings.findChildViewById(rootView, id);
      if (labelNotes == null) {
        break missingId;
      }

      id = R.id.labelPrice;
      TextView labelPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.labelTransactionDescription;
      TextView labelTransactionDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelTransactionDescription == null) {
        break missingId;
      }

      id = R.id.labelTransactionFlag;
      TextView labelTransactionFlag = ViewBindings.findChildViewById(rootView, id);
      if (labelTransactionFlag == null) {
        break missingId;
      }

      id = R.id.labelTravelType;
      TextView labelTravelType = ViewBindings.findChildViewById(rootView, id);
      if (labelTravelType == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The root is cast to RelativeLayout, so a
      // root of another type causes a ClassCastException.
      return new MijnnsOvchipcardTransactionViewBinding((RelativeLayout) rootView, arrow,
          containerJourney, labelArrivalStation, labelArrivalTime, labelDepartureStation,
          labelDepartureTime, labelHeaderDate, labelNotes, labelPrice, labelTransactionDescription,
          labelTransactionFlag, labelTravelType);
    }
    // getResourceName turns the saved numeric id into its package:type/name form for the message.
    // This line runs only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
