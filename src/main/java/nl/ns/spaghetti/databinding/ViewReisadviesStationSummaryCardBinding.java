/*
 * Binds a station summary card layout's info container and train-type text view. inflate adds the
 * layout to a parent and passes that parent to bind, which becomes the root. bind requires both
 * children and names the first missing one in a NullPointerException.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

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

  /**
   * infoHolder is checked before trainType, so if both are absent, the exception names infoHolder.
   */
  @NonNull
  public static ViewReisadviesStationSummaryCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.infoHolder;
      LinearLayout infoHolder = ViewBindings.findChildViewById(rootView, id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.trainType;
      TextViewExtended trainType = ViewBindings.findChildViewById(rootView, id);
      if (trainType == null) {
        break missingId;
      }

      return new ViewReisadviesStationSummaryCardBinding(rootView, infoHolder, trainType);
    }
    // If infoHolder was found and trainType was not, id is R.id.trainType and the message ends in
    // id/trainType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewReisadviesStationSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the card's children directly to parent, so bind searches parent for both ids.
    inflater.inflate(R.layout.view_reisadvies_station_summary_card, parent);
    return ViewReisadviesStationSummaryCardBinding.bind(parent);
  }
}
