/*
 * Binds the three child views of the transactie_filter_type_view layout (an icon, its holding
 * frame and a text label) to typed fields, so callers get them without repeated lookups. inflate
 * adds the layout's views directly into the given parent and then binds against that parent, so
 * the parent itself becomes the root. bind checks each ID in turn and fails with the resource name
 * of the first view it cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class TransactieFilterTypeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconHolder;

  @NonNull
  public final TextViewExtended text;

  private TransactieFilterTypeViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull FrameLayout iconHolder, @NonNull TextViewExtended text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconHolder = iconHolder;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactieFilterTypeViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break the error message names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconHolder;
      FrameLayout iconHolder = rootView.findViewById(R.id.iconHolder);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      return new TransactieFilterTypeViewBinding(rootView, icon, iconHolder, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransactieFilterTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With no attach flag this overload attaches the inflated views to parent, which is why the
    // binding is built from parent rather than from a returned child.
    inflater.inflate(R.layout.transactie_filter_type_view, parent);
    return bind(parent);
  }
}
