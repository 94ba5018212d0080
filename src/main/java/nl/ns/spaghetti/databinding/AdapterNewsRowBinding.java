/*
 * Holds typed references into one adapter_news_row layout: an image, a publication-date text, a
 * title text, and the root row itself. inflate builds the row and bind collects its children,
 * throwing on the first that is missing. The root serves both as rootView and as the parent field.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class AdapterNewsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView. bind assigns it from the cast root rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView pubDate;

  @NonNull
  public final TextView title;

  private AdapterNewsRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout parent, @NonNull TextView pubDate, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.parent = parent;
    this.pubDate = pubDate;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_news_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsRowBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so a break reports the right missing view, for example
    // the image if it is absent.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Needs no lookup and no null check because the root itself fills this role. It can
      // therefore never trigger the missing-id exception.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.pubDate;
      TextView pubDate = ViewBindings.findChildViewById(rootView, id);
      if (pubDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so it and parent refer to one object.
      return new AdapterNewsRowBinding((LinearLayout) rootView, image, parent, pubDate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when one of the three lookups returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
