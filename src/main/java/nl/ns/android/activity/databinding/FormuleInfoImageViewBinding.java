/*
 * Binds the image, line, subtitel and titel views of the formule_info_image_view layout into final
 * fields. bind finds each one under a root and throws on the first absent id. inflate fills a
 * required parent with the layout's views and binds against that parent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FormuleInfoImageViewBinding implements ViewBinding {
  /**
   * The view whose subtree bind searched; after inflate, it is the parent argument itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  /**
   * Kept as a plain View, so any view type with the line id passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextViewExtended subtitel;

  @NonNull
  public final TextViewExtended titel;

  /**
   * Private, and used only by bind once all four views are found.
   */
  private FormuleInfoImageViewBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull View line, @NonNull TextViewExtended subtitel, @NonNull TextViewExtended titel) {
    this.rootView = rootView;
    this.image = image;
    this.line = line;
    this.subtitel = subtitel;
    this.titel = titel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order image, line, subtitel, titel. A tree missing subtitel and titel
   * reports subtitel.
   */
  @NonNull
  public static FormuleInfoImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.subtitel;
      TextViewExtended subtitel = rootView.findViewById(id);
      if (subtitel == null) {
        break missingId;
      }

      id = R.id.titel;
      TextViewExtended titel = rootView.findViewById(id);
      if (titel == null) {
        break missingId;
      }

      return new FormuleInfoImageViewBinding(rootView, image, line, subtitel, titel);
    }
    // Converts the failing id into its resource name and throws, so no binding with missing views
    // is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A null parent is rejected by requireNonNull. Otherwise the layout's views are attached to
   * parent, and parent is bound.
   */
  @NonNull
  public static FormuleInfoImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.formule_info_image_view, parent);
    return FormuleInfoImageViewBinding.bind(parent);
  }
}
