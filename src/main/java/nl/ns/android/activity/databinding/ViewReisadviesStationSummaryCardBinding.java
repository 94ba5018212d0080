/*
 * Holds references to infoHolder and trainType from the view_reisadvies_station_summary_card
 * layout, which inflate adds directly into a caller-supplied parent that then serves as the root.
 * bind finds both children under the given view and throws a NullPointerException naming the first
 * absent id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewReisadviesStationSummaryCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout infoHolder;

  @NonNull
  public final TextViewExtended trainType;

  private ViewReisadviesStationSummaryCardBinding(@NonNull View rootView,
      @NonNull LinearLayout infoHolder, @NonNull TextViewExtended trainType) {
    this.rootView = rootView;
    this.infoHolder = infoHolder;
    this.trainType = trainType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReisadviesStationSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent" instead of letting inflation go ahead with a null
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_reisadvies_station_summary_card, parent);
    // The inflated content now lives in parent, so binding from parent both finds the children and
    // makes parent the view returned by getRoot.
    return bind(parent);
  }

  @NonNull
  public static ViewReisadviesStationSummaryCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // infoHolder is looked up before trainType, so when both are missing the message names
    // infoHolder.
    missingId: {
      id = R.id.infoHolder;
      LinearLayout infoHolder = rootView.findViewById(id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.trainType;
      TextViewExtended trainType = rootView.findViewById(id);
      if (trainType == null) {
        break missingId;
      }

      // rootView is passed without a cast, so no particular root type is required.
      return new ViewReisadviesStationSummaryCardBinding(rootView, infoHolder, trainType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
