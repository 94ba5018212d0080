/*
 * Binds the header for one line on the departure times screen: two TextViewExtended children,
 * agency and lineNumber. inflate places the layout's contents into the given parent and binds
 * against that parent, so the parent becomes the binding's root. bind throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * Use this class to access the {@link View} instances of this layout.
 */
@SuppressWarnings("ALL")
public final class OvDepartureTimeLineHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended agency;

  @NonNull
  public final TextViewExtended lineNumber;

  private OvDepartureTimeLineHeaderViewBinding(@NonNull View rootView,
      @NonNull TextViewExtended agency, @NonNull TextViewExtended lineNumber) {
    this.rootView = rootView;
    this.agency = agency;
    this.lineNumber = lineNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvDepartureTimeLineHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, with the message "parent", before the inflater runs, because
    // the contents must be attached to a parent to be bound.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ov_departure_time_line_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvDepartureTimeLineHeaderViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.agency;
      TextViewExtended agency = rootView.findViewById(id);
      if (agency == null) {
        break missingId;
      }

      id = R.id.lineNumber;
      TextViewExtended lineNumber = rootView.findViewById(id);
      if (lineNumber == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. rootView is kept as given, with no cast, so any
      // View type is accepted as the root.
      return new OvDepartureTimeLineHeaderViewBinding(rootView, agency, lineNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
