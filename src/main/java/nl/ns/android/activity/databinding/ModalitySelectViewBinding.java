/*
 * Binds the modality_select_view layout: a LinearLayout root holding four ModalityRadioButton
 * views (bicycle, bus, car, walk) and a text label. inflate builds a standalone root, adds it to a
 * parent only when asked, and binds that root, so getRoot returns the layout's own LinearLayout.
 * bind finds the five children by id. It throws a NullPointerException naming the first one that
 * is missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.views.ModalityRadioButton;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ModalitySelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ModalityRadioButton bicycle;

  @NonNull
  public final ModalityRadioButton bus;

  @NonNull
  public final ModalityRadioButton car;

  @NonNull
  public final TextViewExtended label;

  @NonNull
  public final ModalityRadioButton walk;

  private ModalitySelectViewBinding(@NonNull LinearLayout rootView,
      @NonNull ModalityRadioButton bicycle, @NonNull ModalityRadioButton bus,
      @NonNull ModalityRadioButton car, @NonNull TextViewExtended label,
      @NonNull ModalityRadioButton walk) {
    this.rootView = rootView;
    this.bicycle = bicycle;
    this.bus = bus;
    this.car = car;
    this.label = label;
    this.walk = walk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalitySelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. Because the root is null, LayoutInflater applies
    // no parent layout params to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalitySelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.modality_select_view, parent, false);
    // Asking to attach requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalitySelectViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bicycle;
      ModalityRadioButton bicycle = rootView.findViewById(id);
      if (bicycle == null) {
        break missingId;
      }

      id = R.id.bus;
      ModalityRadioButton bus = rootView.findViewById(id);
      if (bus == null) {
        break missingId;
      }

      id = R.id.car;
      ModalityRadioButton car = rootView.findViewById(id);
      if (car == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewExtended label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.walk;
      ModalityRadioButton walk = rootView.findViewById(id);
      if (walk == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new ModalitySelectViewBinding((LinearLayout) rootView, bicycle, bus, car, label, walk);
    }
    // Converts the id saved before the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
