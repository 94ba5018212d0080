/*
 * Binds the two views of the reisdelen_layout layout: a line frame and a rows container. inflate
 * attaches the layout to the given parent and binds that parent. bind finds both views or throws,
 * naming the one that is missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;

public final class ReisdelenLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final LinearLayout rows;

  /**
   * Private. bind supplies both views only after checking that each one exists.
   */
  private ReisdelenLayoutBinding(@NonNull View rootView, @NonNull FrameLayout line,
      @NonNull LinearLayout rows) {
    this.rootView = rootView;
    this.line = line;
    this.rows = rows;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReisdelenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating because parent is the root bind will search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.reisdelen_layout, parent);
    // Searches parent because the inflated views were added to it and are not a separate root.
    return bind(parent);
  }

  @NonNull
  public static ReisdelenLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its id.
    int id;
    // On the first failed lookup control jumps past the return, with id naming that view. Example:
    // if line is found and rows is not, id equals R.id.rows.
    missingId: {
      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rows;
      LinearLayout rows = rootView.findViewById(id);
      if (rows == null) {
        break missingId;
      }

      return new ReisdelenLayoutBinding(rootView, line, rows);
    }
    // Only a break reaches this line, so id always holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
