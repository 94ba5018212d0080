/*
 * Wraps a filter-row layout whose root is a LinearLayout and gives typed access to its arrow,
 * filter container, label and row. Callers either inflate it, optionally adding it to a parent, or
 * bind an already inflated view. Both paths end in bind, which finds each child by ID and builds
 * the binding only when all four are present.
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

public final class StationVoorzieningenFilterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextViewExtended filterText;

  @NonNull
  public final RelativeLayout row;

  private StationVoorzieningenFilterViewBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowView arrow, @NonNull LinearLayout filterLayout,
      @NonNull TextViewExtended filterText, @NonNull RelativeLayout row) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.filterLayout = filterLayout;
    this.filterText = filterText;
    this.row = row;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationVoorzieningenFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * view when attachToParent is true. In that case parent must not be null, since addView is
   * called on it directly.
   */
  @NonNull
  public static StationVoorzieningenFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.station_voorzieningen_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationVoorzieningenFilterViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A missing child breaks out with id holding that child's ID. For example, if arrow and
    // filterLayout are found but filterText is not, id is the filterText ID and the error names
    // it, while row is never looked up.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextViewExtended filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.row;
      RelativeLayout row = rootView.findViewById(id);
      if (row == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new StationVoorzieningenFilterViewBinding((LinearLayout) rootView, arrow, filterLayout,
          filterText, row);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
