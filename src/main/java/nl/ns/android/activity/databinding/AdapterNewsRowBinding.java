/*
 * Binds a news list row layout to typed fields for its image, publication date text and title
 * text, with the LinearLayout root also exposed as the field named parent. The inflate overloads
 * create the row and call bind, which looks up the three child views in a fixed order. bind stops
 * at the first child it cannot find. Every successful binding therefore has all four fields
 * non-null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class AdapterNewsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * This is the same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextViewExtended pubDate;

  @NonNull
  public final TextViewExtended title;

  private AdapterNewsRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout parent, @NonNull TextViewExtended pubDate,
      @NonNull TextViewExtended title) {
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
    // The container only provides layout parameters here; a list adapter usually leaves attaching
    // to the list itself.
    View root = inflater.inflate(R.layout.adapter_news_row, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewsRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // No lookup is done, so this field can never be the missing one. If the root is not a
      // LinearLayout, the cast throws ClassCastException before pubDate is searched.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.pubDate;
      TextViewExtended pubDate = (TextViewExtended) rootView.findViewById(id);
      if (pubDate == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that the exception names the right view. For
      // example, if image and pubDate are found but title is not, id still equals R.id.title when
      // control breaks out, and the message names title.
      id = R.id.title;
      TextViewExtended title = (TextViewExtended) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new AdapterNewsRowBinding((LinearLayout) rootView, image, parent, pubDate, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
