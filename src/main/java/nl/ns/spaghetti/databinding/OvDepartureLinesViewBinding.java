/*
 * Gives typed access to a divider, a header and a RecyclerView of lines, inflated directly into a
 * parent the caller supplies. inflate attaches the layout to that parent and passes the parent to
 * bind. bind finds the three children by id in order and returns a binding, or throws naming the
 * first missing id; getRoot is the parent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.vertrektijden.common.OvDepartureTimesHeaderView;
import nl.ns.spaghetti.R;

public final class OvDepartureLinesViewBinding implements ViewBinding {
  /**
   * This is the parent the layout was inflated into, not a view the layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final OvDepartureTimesHeaderView header;

  @NonNull
  public final RecyclerView lines;

  private OvDepartureLinesViewBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull OvDepartureTimesHeaderView header, @NonNull RecyclerView lines) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.lines = lines;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvDepartureLinesViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the layout has nowhere to attach, so null is refused up front with a
    // NullPointerException whose message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching puts the layout's views under parent, which is why parent, not the inflate result,
    // is what gets bound.
    inflater.inflate(R.layout.ov_departure_lines_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvDepartureLinesViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // With divider and header present but lines absent, id ends as R.id.lines and the message
    // names that resource.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      OvDepartureTimesHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lines;
      RecyclerView lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      return new OvDepartureLinesViewBinding(rootView, divider, header, lines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
