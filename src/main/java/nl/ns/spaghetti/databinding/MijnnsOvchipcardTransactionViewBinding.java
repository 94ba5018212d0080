/*
 * Binds the row layout for a single card transaction: journey stations and times, a date header,
 * price, notes, flags and an arrow. Unlike inflate-into-parent bindings, the layout here has its
 * own RelativeLayout root. inflate creates that root, adds it to a parent only on request, and
 * hands it to bind. bind finds twelve required children by ID and casts the root to
 * RelativeLayout; a missing child aborts with a NullPointerException naming its resource.
 */
package nl.ns.spaghetti.databinding;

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

import nl.ns.android.commonandroid.customviews.ArrowView;
import nl.ns.spaghetti.R;

public final class MijnnsOvchipcardTransactionViewBinding implements ViewBinding {
  /**
   * The layout's own top view. getRoot returns it typed as RelativeLayout, so callers can use it
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ArrowView is a custom view from a shared module. Only its presence under the root is checked
   * here.
   */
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
   * Private constructor. bind hands it views that have all passed the null checks, so every field
   * is set.
   */
  private MijnnsOvchipcardTransactionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView arrow, @NonNull LinearLayout containerJourney,
      @NonNull TextView labelArrivalStation, @NonNull TextView labelArrivalTime,
      @NonNull TextView labelDepartureStation, @NonNull TextView labelDepartureTime,
      @NonNull TextView labelHeaderDate, @NonNull TextView labelNotes,
      @NonNull TextView labelPrice, @NonNull TextView labelTransactionDescription,
      @NonNull TextView labelTransactionFlag, @NonNull TextView labelTravelType) {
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
  public static MijnnsOvchipcardTransactionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent, which suits callers such as list adapters that attach
    // rows later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnnsOvchipcardTransactionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Parent is passed only so the root gets layout params
    // generated from it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.mijnns_ovchipcard_transaction_view, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The inflated row is added as the last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built on the inflated root, not on parent, so the lookups search only this
    // row's views.
    return bind(root);
  }

  @NonNull
  public static MijnnsOvchipcardTransactionViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so it names the failing view once the block is left.
    int id;
    // Any null lookup breaks here to the error path. The return inside the block runs only when
    // all twelve views were found.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The layout ID container_journey maps to the field containerJourney.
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

      // The cast requires rootView to be a RelativeLayout. Any other root type throws a
      // ClassCastException, even when every child was found.
      return new MijnnsOvchipcardTransactionViewBinding((RelativeLayout) rootView, arrow,
          containerJourney, labelArrivalStation, labelArrivalTime, labelDepartureStation,
          labelDepartureTime, labelHeaderDate, labelNotes, labelPrice, labelTransactionDescription,
          labelTransactionFlag, labelTravelType);
    }
    // Turns the failing numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
