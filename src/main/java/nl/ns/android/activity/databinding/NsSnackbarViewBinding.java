/*
 * Binds the ns_snackbar_view layout into a parent the caller must supply, exposing its one message
 * view. inflate adds the layout straight into that parent and then binds the parent itself, so
 * getRoot returns the parent and not a view declared by the layout.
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

public final class NsSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended message;

  private NsSnackbarViewBinding(@NonNull View rootView, @NonNull TextViewExtended message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NsSnackbarViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID whose lookup failed.
    int id;
    // The labelled block lets a failed lookup skip the return and fall through to the shared error
    // path, which names the missing ID in the exception.
    missingId: {
      TextViewExtended message = (TextViewExtended) rootView.findViewById(R.id.message);
      if (message == null) {
        id = R.id.message;
        break missingId;
      }

      return new NsSnackbarViewBinding(rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NsSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to parent, so bind then searches the whole
    // parent for the message ID, not only the views just added.
    inflater.inflate(R.layout.ns_snackbar_view, parent);
    return bind(parent);
  }
}
