/*
 * Binds the view_news_hero layout, rooted in a RelativeLayout, to an image, a text view and a
 * plain View. inflate creates the root unattached, adds it to parent on request, and passes it to
 * bind. bind checks the three ids in order and throws, naming the first one not found.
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

public final class ViewNewsHeroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewExtended indebuurt;

  @NonNull
  public final View nieuwsSelected;

  private ViewNewsHeroBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextViewExtended indebuurt, @NonNull View nieuwsSelected) {
    this.rootView = rootView;
    this.image = image;
    this.indebuurt = indebuurt;
    this.nieuwsSelected = nieuwsSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the call returns the layout root. When attachToParent is true the root
    // is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_news_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsHeroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order is image, indebuurt, nieuwsSelected. A missing indebuurt breaks with id equal to
    // R.id.indebuurt, so nieuwsSelected is never looked up.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indebuurt;
      TextViewExtended indebuurt = rootView.findViewById(id);
      if (indebuurt == null) {
        break missingId;
      }

      id = R.id.nieuwsSelected;
      View nieuwsSelected = rootView.findViewById(id);
      if (nieuwsSelected == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout.
      return new ViewNewsHeroBinding((RelativeLayout) rootView, image, indebuurt, nieuwsSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
