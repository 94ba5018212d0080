/*
 * Binds the views of station_formule_locatie_small_row_view to typed fields. inflate adds the
 * layout's views directly into the caller's parent and then binds parent itself, so parent becomes
 * the root that getRoot returns. bind looks up each required view by ID and throws a
 * NullPointerException naming the first one missing, so every field of a returned instance is
 * non-null.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StationFormuleLocatieSmallRowViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed in, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView chevron;

  @NonNull
  public final TextViewExtended distance;

  @NonNull
  public final TextViewExtended extraInfo;

  /**
   * A ConstraintLayout Group holds no children; it sets the visibility of the views it references
   * together.
   */
  @NonNull
  public final Group extraInfoContainer;

  @NonNull
  public final TextViewExtended extraInfoValue;

  @NonNull
  public final ImageView formuleImage;

  @NonNull
  public final TextViewExtended location;

  @NonNull
  public final TextViewExtended openOverview;

  @NonNull
  public final RelativeLayout row;

  private StationFormuleLocatieSmallRowViewBinding(@NonNull View rootView,
      @NonNull ArrowView chevron, @NonNull TextViewExtended distance,
      @NonNull TextViewExtended extraInfo, @NonNull Group extraInfoContainer,
      @NonNull TextViewExtended extraInfoValue, @NonNull ImageView formuleImage,
      @NonNull TextViewExtended location, @NonNull TextViewExtended openOverview,
      @NonNull RelativeLayout row) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.distance = distance;
    this.extraInfo = extraInfo;
    this.extraInfoContainer = extraInfoContainer;
    this.extraInfoValue = extraInfoValue;
    this.formuleImage = formuleImage;
    this.location = location;
    this.openOverview = openOverview;
    this.row = row;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StationFormuleLocatieSmallRowViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the argument's name, since the annotation alone does not stop a caller from
    // passing null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated content to parent;
    // the return value is ignored because binding works on parent.
    inflater.inflate(R.layout.station_formule_locatie_small_row_view, parent);
    // Lookups then search every descendant of parent. If parent already holds views with the same
    // IDs, for instance from an earlier inflate, findViewById may return one of those instead of
    // the new ones.
    return bind(parent);
  }

  @NonNull
  public static StationFormuleLocatieSmallRowViewBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.extraInfo;
      TextViewExtended extraInfo = rootView.findViewById(id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.extraInfoContainer;
      Group extraInfoContainer = rootView.findViewById(id);
      if (extraInfoContainer == null) {
        break missingId;
      }

      id = R.id.extraInfoValue;
      TextViewExtended extraInfoValue = rootView.findViewById(id);
      if (extraInfoValue == null) {
        break missingId;
      }

      id = R.id.formuleImage;
      ImageView formuleImage = rootView.findViewById(id);
      if (formuleImage == null) {
        break missingId;
      }

      id = R.id.location;
      TextViewExtended location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.openOverview;
      TextViewExtended openOverview = rootView.findViewById(id);
      if (openOverview == null) {
        break missingId;
      }

      id = R.id.row;
      RelativeLayout row = rootView.findViewById(id);
      if (row == null) {
        break missingId;
      }

      // rootView is passed uncast, so any container type is accepted as the root.
      return new StationFormuleLocatieSmallRowViewBinding(rootView, chevron, distance,
          extraInfo, extraInfoContainer, extraInfoValue, formuleImage, location, openOverview, row);
    }
    // Reached only through a break; the ID recorded before the failed lookup becomes the resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
