/*
 * Exposes the two text views of the app_version_view layout, a header text and a version text,
 * under its LinearLayout root. inflate creates the tree and bind finds both views, so a returned
 * binding always has both fields set. A layout without either view makes bind throw with that
 * view's resource name.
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

public final class AppVersionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersionHeaderTextView;

  @NonNull
  public final TextView appVersionTextView;

  private AppVersionViewBinding(@NonNull LinearLayout rootView,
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
  public static AppVersionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params from a container, so the caller positions getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppVersionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind always receives the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.app_version_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppVersionViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run header first, then version. The first null exits this block with id still set to
    // that view.
    missingId: {
      id = R.id.appVersionHeaderTextView;
      TextView appVersionHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionHeaderTextView == null) {
        break missingId;
      }

      // Reached only when the header exists. If both are missing, the header is the one reported.
      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      return new AppVersionViewBinding((LinearLayout) rootView, appVersionHeaderTextView,
          appVersionTextView);
    }
    // The resource name makes a missing view show up by name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
