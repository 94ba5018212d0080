/*
 * Binds the activity_line_info layout, whose only required view is a RitInfoPhoneMediator with ID
 * mediator. inflate requires a parent, adds the layout into it and binds from it; bind fails with
 * a NullPointerException when the mediator is absent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.publictransport.rit.RitInfoPhoneMediator;
import nl.ns.spaghetti.R;

/**
 * A view binding class for the layout R.layout.activity_line_info.
 */
public final class ActivityLineInfoBinding implements ViewBinding {

  /**
   * The view the mediator was found under; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RitInfoPhoneMediator mediator;

  private ActivityLineInfoBinding(@NonNull View rootView, @NonNull RitInfoPhoneMediator mediator) {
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
    // Thrown explicitly because @NonNull is not checked at run time and inflation needs a real
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_line_info, parent);
    // The layout was added into parent, so the mediator is searched for there.
    return bind(parent);
  }

  @NonNull
  public static ActivityLineInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mediator;
      RitInfoPhoneMediator mediator = ViewBindings.findChildViewById(rootView, id);
      if (mediator == null) {
        break missingId;
      }

      return new ActivityLineInfoBinding(rootView, mediator);
    }
    // Reached only when the mediator lookup returned null; the message carries that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
