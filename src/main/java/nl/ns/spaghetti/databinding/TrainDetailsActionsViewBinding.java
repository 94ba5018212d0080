/*
 * Binds the train_details_actions_view layout to non-null fields: a LinearLayout root holding two
 * FrameLayouts, two MaterialButtons and a separator View. inflate builds the tree and hands it to
 * bind. bind checks the five ids in declaration order and throws NullPointerException naming the
 * first one it cannot find. No field here refers to the root itself, so the root is reachable only
 * through getRoot.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class TrainDetailsActionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout crowdinessHolder;

  @NonNull
  public final MaterialButton reportCrowdiness;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialButton showOnMap;

  @NonNull
  public final FrameLayout showOnMapHolder;

  /**
   * Private, so instances come only from bind once all five lookups have returned non-null.
   */
  private TrainDetailsActionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout crowdinessHolder, @NonNull MaterialButton reportCrowdiness,
      @NonNull View separator, @NonNull MaterialButton showOnMap,
      @NonNull FrameLayout showOnMapHolder) {
    this.rootView = rootView;
    this.crowdinessHolder = crowdinessHolder;
    this.reportCrowdiness = reportCrowdiness;
    this.separator = separator;
    this.showOnMap = showOnMap;
    this.showOnMapHolder = showOnMapHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, without a parent to provide layout params, so the caller must add getRoot()
   * to a hierarchy before it shows.
   */
  @NonNull
  public static TrainDetailsActionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetailsActionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns this layout's root, not the
    // parent; when attaching is requested, the root is added as the parent's last child instead.
    View root = inflater.inflate(R.layout.train_details_actions_view, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetailsActionsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so after a break it identifies the view that was not found;
    // crowdinessHolder is checked first, showOnMapHolder last.
    missingId: {
      id = R.id.crowdinessHolder;
      FrameLayout crowdinessHolder = ViewBindings.findChildViewById(rootView, id);
      if (crowdinessHolder == null) {
        break missingId;
      }

      id = R.id.reportCrowdiness;
      MaterialButton reportCrowdiness = ViewBindings.findChildViewById(rootView, id);
      if (reportCrowdiness == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.showOnMap;
      MaterialButton showOnMap = ViewBindings.findChildViewById(rootView, id);
      if (showOnMap == null) {
        break missingId;
      }

      id = R.id.showOnMapHolder;
      FrameLayout showOnMapHolder = ViewBindings.findChildViewById(rootView, id);
      if (showOnMapHolder == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // even after all children are found.
      return new TrainDetailsActionsViewBinding((LinearLayout) rootView, crowdinessHolder,
          reportCrowdiness, separator, showOnMap, showOnMapHolder);
    }
    // Converts the failing id to its full resource name so the exception text says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
