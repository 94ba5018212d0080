/*
 * Binds the single label view of a date separator layout. inflate attaches the layout's views to
 * the given parent and binds that parent as the root, while bind works on any tree that contains
 * the label ID. If the label is absent, the call ends in a NullPointerException that names the ID.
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

public final class ViewReismogelijkheidDatumSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended label;

  private ViewReismogelijkheidDatumSeparatorBinding(@NonNull View rootView,
      @NonNull TextViewExtended label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReismogelijkheidDatumSeparatorBinding bind(@NonNull View rootView) {
    // With only one view to find, the check and the throw are done inline instead of in a labeled
    // block.
    int id = R.id.label;
    TextViewExtended label = (TextViewExtended) rootView.findViewById(id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewReismogelijkheidDatumSeparatorBinding(rootView, label);
  }

  @NonNull
  public static ViewReismogelijkheidDatumSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches to parent and returns it, so bind searches parent's children for the label.
    inflater.inflate(R.layout.view_reismogelijkheid_datum_separator, parent);
    return bind(parent);
  }
}
