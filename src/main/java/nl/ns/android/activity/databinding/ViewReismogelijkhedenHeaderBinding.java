/*
 * Binds the header layout's two ModalitySelectView children and its FromToLocationsView to typed
 * fields. inflate adds the layout's views straight into the given parent and then passes that
 * parent to bind, so the parent itself becomes the root. bind can also be called on any existing
 * tree that holds the three IDs. It looks each one up in turn and throws on the first one missing,
 * so a built binding has all three fields set.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.views.ModalitySelectView;
import nl.ns.android.travelplanner.ui.planner.FromToLocationsView;

public final class ViewReismogelijkhedenHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ModalitySelectView modalityFrom;

  @NonNull
  public final ModalitySelectView modalityTo;

  @NonNull
  public final FromToLocationsView vanNaarView;

  private ViewReismogelijkhedenHeaderBinding(@NonNull View rootView,
      @NonNull ModalitySelectView modalityFrom, @NonNull ModalitySelectView modalityTo,
      @NonNull FromToLocationsView vanNaarView) {
    this.rootView = rootView;
    this.modalityFrom = modalityFrom;
    this.modalityTo = modalityTo;
    this.vanNaarView = vanNaarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReismogelijkhedenHeaderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break the failure path still holds the ID that was
    // just searched for, which is the first one not found.
    int id;
    missingId: {
      id = R.id.modalityFrom;
      ModalitySelectView modalityFrom = (ModalitySelectView) rootView.findViewById(id);
      if (modalityFrom == null) {
        break missingId;
      }

      id = R.id.modalityTo;
      ModalitySelectView modalityTo = (ModalitySelectView) rootView.findViewById(id);
      if (modalityTo == null) {
        break missingId;
      }

      id = R.id.vanNaarView;
      FromToLocationsView vanNaarView = (FromToLocationsView) rootView.findViewById(id);
      if (vanNaarView == null) {
        break missingId;
      }

      return new ViewReismogelijkhedenHeaderBinding(rootView, modalityFrom, modalityTo, vanNaarView);
    }
    // Reached only through a break; getResourceName turns the integer ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewReismogelijkhedenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload attaches the views to parent and returns parent,
    // which is why bind searches under parent and not under a new root.
    inflater.inflate(R.layout.view_reismogelijkheden_header, parent);
    return bind(parent);
  }
}
