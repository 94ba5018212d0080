/*
 * Binds the view_news_double layout, rooted in a LinearLayout, to nine typed fields: two images,
 * two text views, two RelativeLayouts named left and right, and two plain Views named for their
 * side. inflate builds the root unattached, adds it to a parent on request, and hands it to bind.
 * bind checks each id in a fixed order and either returns a full binding or throws, naming the
 * first missing id. All fields are final and assigned once.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewNewsDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final View leftNewsSelected;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final View rightNewsSelected;

  @NonNull
  public final TextViewExtended text1;

  @NonNull
  public final TextViewExtended text2;

  private ViewNewsDoubleBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull RelativeLayout leftLayout,
      @NonNull View leftNewsSelected, @NonNull RelativeLayout rightLayout,
      @NonNull View rightNewsSelected, @NonNull TextViewExtended text1,
      @NonNull TextViewExtended text2) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.leftLayout = leftLayout;
    this.leftNewsSelected = leftNewsSelected;
    this.rightLayout = rightLayout;
    this.rightNewsSelected = rightNewsSelected;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent's layout params while still
    // returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.view_news_double, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDoubleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order from image1 to text2, and a break leaves id at the failing
    // lookup. For example, if only rightNewsSelected is absent, the first five succeed and the
    // message names R.id.rightNewsSelected.
    missingId: {
      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.leftNewsSelected;
      View leftNewsSelected = rootView.findViewById(id);
      if (leftNewsSelected == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rightNewsSelected;
      View rightNewsSelected = rootView.findViewById(id);
      if (rightNewsSelected == null) {
        break missingId;
      }

      id = R.id.text1;
      TextViewExtended text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextViewExtended text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeed. The cast requires the bound root to be
      // a LinearLayout.
      return new ViewNewsDoubleBinding((LinearLayout) rootView, image1, image2, leftLayout,
          leftNewsSelected, rightLayout, rightNewsSelected, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
