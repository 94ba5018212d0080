/*
 * Binds the view_news_banner layout, rooted in a RelativeLayout, to an image, a text view and a
 * plain View field. inflate creates the root unattached, adds it to parent on request, and passes
 * it to bind. bind looks up the three ids in order and throws, naming the first one that is
 * missing.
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

public final class ViewNewsBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View nieuwsSelected;

  @NonNull
  public final TextViewExtended text;

  private ViewNewsBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull View nieuwsSelected, @NonNull TextViewExtended text) {
    this.rootView = rootView;
    this.image = image;
    this.nieuwsSelected = nieuwsSelected;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root. Attaching happens
    // below only when asked for, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_news_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run image, nieuwsSelected, text. If both image and text are missing, only R.id.image
    // is reported, because the first break ends the search.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nieuwsSelected;
      View nieuwsSelected = rootView.findViewById(id);
      if (nieuwsSelected == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewExtended text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // This cast succeeds only if the root is a RelativeLayout.
      return new ViewNewsBannerBinding((RelativeLayout) rootView, image, nieuwsSelected, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
