/*
 * Binds the departure lines layout (a divider, a header view and a RecyclerView) without creating
 * a root view of its own. inflate adds the layout's contents straight into the given parent, and
 * bind then treats that parent as the root. A missing child makes bind throw a
 * NullPointerException naming its id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.vertrektijden.common.OvDepartureTimesHeaderView;

/**
 * Use this class to access the {@link View} instances of this layout.
 */
@SuppressWarnings("ALL")
public final class OvDepartureLinesViewBinding implements ViewBinding {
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
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent when parent is non-null, so
    // getRoot later returns parent itself rather than a new view.
    inflater.inflate(R.layout.ov_departure_lines_view, parent);
    // findViewById searches the parent's whole subtree, including children it had before
    // inflation. After a second inflate into the same parent, each lookup returns the copy added
    // first.
    return bind(parent);
  }

  @NonNull
  public static OvDepartureLinesViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in field order, and the first null ends the block with id naming that view.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      OvDepartureTimesHeaderView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lines;
      RecyclerView lines = rootView.findViewById(id);
      if (lines == null) {
        break missingId;
      }

      return new OvDepartureLinesViewBinding(rootView, divider, header, lines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
