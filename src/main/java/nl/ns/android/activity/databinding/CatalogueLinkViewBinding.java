/*
 * Binds the catalogue_link_view layout into a required parent and exposes an explanation
 * TextViewExtended and an NsButton. inflate adds the layout's content directly to the parent and
 * then binds against that parent, so getRoot returns the caller's own ViewGroup rather than a new
 * view.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class CatalogueLinkViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended explanation;

  @NonNull
  public final NsButton linkButton;

  private CatalogueLinkViewBinding(@NonNull View rootView,
      @NonNull TextViewExtended explanation, @NonNull NsButton linkButton) {
    this.rootView = rootView;
    this.explanation = explanation;
    this.linkButton = linkButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogueLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is only a hint; this check turns a null parent into an immediate
    // NullPointerException with message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.catalogue_link_view, parent);
    // Binding the parent means views that were already in it are searched too, and findViewById
    // returns the first match its traversal meets.
    return bind(parent);
  }

  @NonNull
  public static CatalogueLinkViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.explanation;
      TextViewExtended explanation = rootView.findViewById(id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.linkButton;
      NsButton linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      return new CatalogueLinkViewBinding(rootView, explanation, linkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
