/*
 * Holds a typed reference to the single label view of the marker label layout, which is inflated
 * directly into a caller's parent. inflate attaches the layout to the parent and passes the parent
 * to bind, which finds label by ID or throws naming it.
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

public final class MarkerLabelViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended label;

  private MarkerLabelViewBinding(@NonNull View rootView, @NonNull TextViewExtended label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerLabelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextViewExtended label = rootView.findViewById(R.id.label);
      if (label == null) {
        break missingId;
      }

      return new MarkerLabelViewBinding(rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MarkerLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required and becomes the binding's root; null fails here, before inflation,
    // with the message parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.marker_label_view, parent);
    return bind(parent);
  }
}
