/*
 * Binds the five required views of the activity_pas_overview layout to public final fields.
 * inflate creates the tree and delegates to bind. bind searches the root and its descendants in a
 * fixed order and throws NullPointerException at the first view it cannot find, so a partial
 * binding is never returned. The root itself must be a RelativeLayout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.personalassistance.overview.PasBookingOverviewPhoneMediatorView;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ActivityPasOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final PasBookingOverviewPhoneMediatorView pasoverviewmediator;

  @NonNull
  public final TextViewExtended title;

  @NonNull
  public final TextViewExtended titleName;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private ActivityPasOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIcon, @NonNull MainTabNavigator mainTabNavigator,
      @NonNull PasBookingOverviewPhoneMediatorView pasoverviewmediator,
      @NonNull TextViewExtended title, @NonNull TextViewExtended titleName) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.mainTabNavigator = mainTabNavigator;
    this.pasoverviewmediator = pasoverviewmediator;
    this.title = title;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Passing false keeps inflate from
    // returning the parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_pas_overview, parent, false);
    // Attaching with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If both title and titleName were missing, only title would be
    // reported, because the block exits on the first null.
    missingId: {
      id = R.id.backIcon;
      // findViewById is generic, so a view with this ID but another type fails with
      // ClassCastException at the assignment instead of returning null.
      ImageButton backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.pasoverviewmediator;
      PasBookingOverviewPhoneMediatorView pasoverviewmediator = rootView.findViewById(id);
      if (pasoverviewmediator == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleName;
      TextViewExtended titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      return new ActivityPasOverviewBinding((RelativeLayout) rootView, backIcon, mainTabNavigator,
          pasoverviewmediator, title, titleName);
    }
    // Reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
