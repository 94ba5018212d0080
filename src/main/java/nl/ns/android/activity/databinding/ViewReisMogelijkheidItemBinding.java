/*
 * Holds typed references to the eleven child views of the view_reis_mogelijkheid_item layout,
 * including custom ReisMogelijkheidTimeView and ReisMogelijkheidVervoerders views and four
 * selectedIndicator views. Unlike the bindings that create their own root, inflate here adds the
 * layout's content straight into a caller-supplied parent, and that parent becomes the binding's
 * root. bind searches the given view and its descendants for each id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Because the root is the parent,
 * getRoot returns a view the caller already owns, not a newly created one.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.ReisMogelijkheidTimeView;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.vervoerders.ReisMogelijkheidVervoerders;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewReisMogelijkheidItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended checkOutInWarning;

  @NonNull
  public final ReisMogelijkheidTimeView departureAndArrival;

  @NonNull
  public final LinearLayout reisMogelijkheidInfo;

  /**
   * The four selectedIndicator fields are plain Views, so bind only checks that a view with each
   * id exists, not what class it is.
   */
  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final View selectedIndicatorBottom;

  @NonNull
  public final View selectedIndicatorRight;

  @NonNull
  public final View selectedIndicatorTop;

  @NonNull
  public final TextViewExtended shortenedWarning;

  @NonNull
  public final TextViewExtended toegankelijkheid;

  @NonNull
  public final ReisMogelijkheidVervoerders vervoerders;

  @NonNull
  public final LinearLayout viewOptionsHolder;

  /**
   * Private; rootView is whatever view bind received, which after inflate is the parent itself.
   */
  private ViewReisMogelijkheidItemBinding(@NonNull View rootView,
      @NonNull TextViewExtended checkOutInWarning,
      @NonNull ReisMogelijkheidTimeView departureAndArrival,
      @NonNull LinearLayout reisMogelijkheidInfo, @NonNull View selectedIndicator,
      @NonNull View selectedIndicatorBottom, @NonNull View selectedIndicatorRight,
      @NonNull View selectedIndicatorTop, @NonNull TextViewExtended shortenedWarning,
      @NonNull TextViewExtended toegankelijkheid, @NonNull ReisMogelijkheidVervoerders vervoerders,
      @NonNull LinearLayout viewOptionsHolder) {
    this.rootView = rootView;
    this.checkOutInWarning = checkOutInWarning;
    this.departureAndArrival = departureAndArrival;
    this.reisMogelijkheidInfo = reisMogelijkheidInfo;
    this.selectedIndicator = selectedIndicator;
    this.selectedIndicatorBottom = selectedIndicatorBottom;
    this.selectedIndicatorRight = selectedIndicatorRight;
    this.selectedIndicatorTop = selectedIndicatorTop;
    this.shortenedWarning = shortenedWarning;
    this.toegankelijkheid = toegankelijkheid;
    this.vervoerders = vervoerders;
    this.viewOptionsHolder = viewOptionsHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout is attached into it and the binding is built around
   * it, which is why there is no overload without a parent and no attachToParent flag.
   */
  @NonNull
  public static ViewReisMogelijkheidItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException with the message "parent" before inflation
    // starts; the @NonNull annotation alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, and its return value is
    // not needed because bind is handed parent directly.
    inflater.inflate(R.layout.view_reis_mogelijkheid_item, parent);
    // Lookups start from parent, so each id is matched anywhere in parent's tree, including among
    // views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewReisMogelijkheidItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order from checkOutInWarning to viewOptionsHolder; for example, a
    // missing vervoerders is reported only after the nine earlier lookups have succeeded.
    missingId: {
      id = R.id.checkOutInWarning;
      TextViewExtended checkOutInWarning = rootView.findViewById(id);
      if (checkOutInWarning == null) {
        break missingId;
      }

      id = R.id.departureAndArrival;
      // Assigning the generic findViewById result to a typed local inserts a cast, so a view with
      // this id but a different class fails with ClassCastException rather than the missing-view
      // exception.
      ReisMogelijkheidTimeView departureAndArrival = rootView.findViewById(id);
      if (departureAndArrival == null) {
        break missingId;
      }

      id = R.id.reisMogelijkheidInfo;
      LinearLayout reisMogelijkheidInfo = rootView.findViewById(id);
      if (reisMogelijkheidInfo == null) {
        break missingId;
      }

      id = R.id.selectedIndicator;
      View selectedIndicator = rootView.findViewById(id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.selectedIndicatorBottom;
      View selectedIndicatorBottom = rootView.findViewById(id);
      if (selectedIndicatorBottom == null) {
        break missingId;
      }

      id = R.id.selectedIndicatorRight;
      View selectedIndicatorRight = rootView.findViewById(id);
      if (selectedIndicatorRight == null) {
        break missingId;
      }

      id = R.id.selectedIndicatorTop;
      View selectedIndicatorTop = rootView.findViewById(id);
      if (selectedIndicatorTop == null) {
        break missingId;
      }

      id = R.id.shortenedWarning;
      TextViewExtended shortenedWarning = rootView.findViewById(id);
      if (shortenedWarning == null) {
        break missingId;
      }

      id = R.id.toegankelijkheid;
      TextViewExtended toegankelijkheid = rootView.findViewById(id);
      if (toegankelijkheid == null) {
        break missingId;
      }

      id = R.id.vervoerders;
      ReisMogelijkheidVervoerders vervoerders = rootView.findViewById(id);
      if (vervoerders == null) {
        break missingId;
      }

      id = R.id.viewOptionsHolder;
      LinearLayout viewOptionsHolder = rootView.findViewById(id);
      if (viewOptionsHolder == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, so any view type is accepted as the
      // root.
      return new ViewReisMogelijkheidItemBinding(rootView, checkOutInWarning, departureAndArrival,
          reisMogelijkheidInfo, selectedIndicator, selectedIndicatorBottom, selectedIndicatorRight,
          selectedIndicatorTop, shortenedWarning, toegankelijkheid, vervoerders, viewOptionsHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
