/*
 * Wraps the activity_line_info layout, whose views are inflated straight into a caller-supplied
 * parent, so the binding's root is that parent rather than a view of the layout. inflate attaches
 * the hierarchy, then bind finds the RitInfoPhoneMediator by id inside the parent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.publictransport.rit.RitInfoPhoneMediator;

public final class ActivityLineInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RitInfoPhoneMediator mediator;

  private ActivityLineInfoBinding(@NonNull View rootView,
      @NonNull RitInfoPhoneMediator mediator) {
    this.rootView = rootView;
    this.mediator = mediator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails with a NullPointerException naming
    // parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_line_info, parent);
    // inflate(res, parent) attaches to parent and returns parent, so binding parent directly gives
    // the same root, kept as a plain View with no cast.
    return bind(parent);
  }

  @NonNull
  public static ActivityLineInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.mediator;
      RitInfoPhoneMediator mediator = rootView.findViewById(id);
      if (mediator == null) {
        break missingId;
      }

      return new ActivityLineInfoBinding(rootView, mediator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
