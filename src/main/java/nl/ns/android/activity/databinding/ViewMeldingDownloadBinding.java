/*
 * Binds the view_melding_download layout: a RelativeLayout root with an ImageView, a separator
 * View and a TextViewExtended. One inflate overload builds a detached root, the other can add it
 * to a parent first, and both finish in bind. bind looks the three children up in a fixed order
 * and throws a NullPointerException naming the first one missing.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewMeldingDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextViewExtended titel;

  private ViewMeldingDownloadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull View separator, @NonNull TextViewExtended titel) {
    this.rootView = rootView;
    this.icon = icon;
    this.separator = separator;
    this.titel = titel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeldingDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, so nothing is attached and no parent LayoutParams are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeldingDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root can be handed to bind whether or not it is added
    // below; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_melding_download, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the returned root the layout's own RelativeLayout rather than
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeldingDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run icon, separator, then titel; with separator and titel both absent, the
      // exception names separator.
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        id = R.id.separator;
        break missingId;
      }

      TextViewExtended titel = rootView.findViewById(R.id.titel);
      if (titel == null) {
        id = R.id.titel;
        break missingId;
      }

      // Casting requires the bound view to be a RelativeLayout, as the layout's root is.
      return new ViewMeldingDownloadBinding((RelativeLayout) rootView, icon, separator, titel);
    }
    // id was set right before the break that led here, so it names the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
