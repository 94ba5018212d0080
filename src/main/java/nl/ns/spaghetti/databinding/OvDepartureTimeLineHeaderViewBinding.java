/*
 * Gives typed access to the agency and line number text views of a line header layout that is
 * inflated into a parent the caller supplies. inflate attaches the layout and binds the parent.
 * bind finds both children in order and returns them, or throws naming the first one that is
 * missing.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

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
    // A null parent is refused before inflation, since the layout is attached to the parent and
    // then bound through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The result of inflate is ignored; after attaching, the new views sit under parent, which is
    // what bind searches.
    inflater.inflate(R.layout.ov_departure_time_line_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvDepartureTimeLineHeaderViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    // agency is checked before lineNumber, so if both are missing only agency is named in the
    // exception.
    missingId: {
      id = R.id.agency;
      TextViewExtended agency = ViewBindings.findChildViewById(rootView, id);
      if (agency == null) {
        break missingId;
      }

      id = R.id.lineNumber;
      TextViewExtended lineNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineNumber == null) {
        break missingId;
      }

      return new OvDepartureTimeLineHeaderViewBinding(rootView, agency, lineNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
