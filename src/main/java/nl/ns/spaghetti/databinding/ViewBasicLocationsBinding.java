/*
 * Holds typed references to the views of the view_basic_locations layout, a LinearLayout root.
 * Below it are a MaterialButton, two AutoSuggestRow views, a header TextView and an
 * AdaptableLinearLayout. inflate inflates the layout, attaches it if requested, then calls bind.
 * bind finds the five children by ID in a fixed order and builds the binding, or throws naming the
 * first missing one.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.activity.autosuggest.components.AutoSuggestRow;
import nl.ns.android.commonandroid.customviews.AdaptableLinearLayout;
import nl.ns.spaghetti.R;

public final class ViewBasicLocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton commonAction;

  /**
   * This and disabledAndActivateView share the AutoSuggestRow type and differ only in their IDs.
   */
  @NonNull
  public final AutoSuggestRow currentLocationRow;

  @NonNull
  public final AutoSuggestRow disabledAndActivateView;

  @NonNull
  public final TextView header;

  @NonNull
  public final AdaptableLinearLayout locations;

  private ViewBasicLocationsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton commonAction, @NonNull AutoSuggestRow currentLocationRow,
      @NonNull AutoSuggestRow disabledAndActivateView, @NonNull TextView header,
      @NonNull AdaptableLinearLayout locations) {
    this.rootView = rootView;
    this.commonAction = commonAction;
    this.currentLocationRow = currentLocationRow;
    this.disabledAndActivateView = disabledAndActivateView;
    this.header = header;
    this.locations = locations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBasicLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBasicLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent supplies only layout params; the explicit addView attaches it,
    // and throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.view_basic_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBasicLocationsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // The first null lookup ends the block. If, for example, header and locations are both absent,
    // only header's name appears in the exception.
    missingId: {
      id = R.id.commonAction;
      MaterialButton commonAction = ViewBindings.findChildViewById(rootView, id);
      if (commonAction == null) {
        break missingId;
      }

      id = R.id.currentLocationRow;
      AutoSuggestRow currentLocationRow = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationRow == null) {
        break missingId;
      }

      id = R.id.disabledAndActivateView;
      AutoSuggestRow disabledAndActivateView = ViewBindings.findChildViewById(rootView, id);
      if (disabledAndActivateView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.locations;
      AdaptableLinearLayout locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed; a root of another type then throws
      // ClassCastException.
      return new ViewBasicLocationsBinding((LinearLayout) rootView, commonAction,
          currentLocationRow, disabledAndActivateView, header, locations);
    }
    // Resolves the ID of the view that was not found into a package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
