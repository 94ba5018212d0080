/*
 * Binds an app-version section whose LinearLayout root holds a header text view and a version text
 * view. Like the punctuality binding, inflate creates its own root and attaches it to a parent
 * only on request, then binds that root. bind requires both text views and casts the root to
 * LinearLayout.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class ViewSettingsAppversionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersionHeaderTextView;

  @NonNull
  public final TextView appVersionTextView;

  private ViewSettingsAppversionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersionHeaderTextView, @NonNull TextView appVersionTextView) {
    this.rootView = rootView;
    this.appVersionHeaderTextView = appVersionHeaderTextView;
    this.appVersionTextView = appVersionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsAppversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent, which a caller can add to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsAppversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent, when present, supplies layout params only. The addView that
    // follows attaches the view, and it throws a NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.view_settings_appversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The header view is checked before the version text. rootView must be a LinearLayout, since it
   * is cast on success and any other type throws ClassCastException.
   */
  @NonNull
  public static ViewSettingsAppversionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.appVersionHeaderTextView;
      TextView appVersionHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionHeaderTextView == null) {
        break missingId;
      }

      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      return new ViewSettingsAppversionBinding((LinearLayout) rootView, appVersionHeaderTextView,
          appVersionTextView);
    }
    // For example, if appVersionTextView is absent, id is R.id.appVersionTextView and the message
    // ends in id/appVersionTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
