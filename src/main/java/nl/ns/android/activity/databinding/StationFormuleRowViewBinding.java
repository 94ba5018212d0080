/*
 * Binds the views of station_formule_row_view, whose root is a RelativeLayout, to typed fields.
 * Either inflate overload creates the tree and passes its root to bind. bind looks up every
 * required view by ID, then casts the root. It throws a NullPointerException naming the first ID
 * not found, so a returned instance has no null fields.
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
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StationFormuleRowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArrowView chevron;

  @NonNull
  public final TextViewExtended distance;

  @NonNull
  public final ImageView formuleImage;

  @NonNull
  public final TextViewExtended locationInfo;

  /**
   * row is found by ID like the others. findViewById also matches the root itself, so if the root
   * carries that ID, row and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextViewExtended title;

  private StationFormuleRowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ArrowView chevron, @NonNull TextViewExtended distance,
      @NonNull ImageView formuleImage, @NonNull TextViewExtended locationInfo,
      @NonNull RelativeLayout row, @NonNull TextViewExtended title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.distance = distance;
    this.formuleImage = formuleImage;
    this.locationInfo = locationInfo;
    this.row = row;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationFormuleRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationFormuleRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the next step so the inflated
    // root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.station_formule_row_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationFormuleRowViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block with id still holding the ID that failed, and the code
    // after the block turns it into a resource name for the exception.
    missingId: {
      id = R.id.chevron;
      ArrowView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.distance;
      TextViewExtended distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.formuleImage;
      ImageView formuleImage = rootView.findViewById(id);
      if (formuleImage == null) {
        break missingId;
      }

      id = R.id.locationInfo;
      TextViewExtended locationInfo = rootView.findViewById(id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.row;
      RelativeLayout row = rootView.findViewById(id);
      if (row == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a tree with another root type, even
      // though all lookups succeeded.
      return new StationFormuleRowViewBinding((RelativeLayout) rootView, chevron, distance,
          formuleImage, locationInfo, row, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
