/*
 * Binds the view_catalogue_link layout's TextView explanation and MaterialButton linkButton.
 * inflate adds the views directly to the required parent and binds that parent, so getRoot returns
 * the caller's ViewGroup.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class ViewCatalogueLinkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final MaterialButton linkButton;

  private ViewCatalogueLinkBinding(@NonNull View rootView, @NonNull TextView explanation,
      @NonNull MaterialButton linkButton) {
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
  public static ViewCatalogueLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with message parent, before LayoutInflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which becomes the root searched by bind.
    inflater.inflate(R.layout.view_catalogue_link, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCatalogueLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // explanation is looked up before linkButton, so it is the one reported when both are
      // missing.
      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.linkButton;
      MaterialButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast can fail here.
      return new ViewCatalogueLinkBinding(rootView, explanation, linkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
