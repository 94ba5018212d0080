/*
 * Binds the five required views of the activity_reisadvies layout, under a RelativeLayout root, to
 * final fields. The inflate overloads create the view tree and pass its root to bind. Only bind
 * constructs instances, and only after every lookup returns a view. The first lookup that returns
 * null ends binding with a NullPointerException naming that view's ID.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reisadviesv5.ReisAdviesPhoneMediator;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

public final class ActivityReisadviesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final ReisAdviesPhoneMediator mediator;

  @NonNull
  public final FrameLayout modalTransparancyLayer;

  @NonNull
  public final FrameLayout modelViewHolder;

  @NonNull
  public final FrameLayout lorroviaContainer;

  /**
   * Stores the views that bind found. Because it is private, it cannot receive a null view from
   * elsewhere.
   */
  private ActivityReisadviesBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull ReisAdviesPhoneMediator mediator,
      @NonNull FrameLayout modalTransparancyLayer, @NonNull FrameLayout modelViewHolder,
      @NonNull FrameLayout lorroviaContainer) {
    this.rootView = rootView;
    this.mainTabNavigator = mainTabNavigator;
    this.mediator = mediator;
    this.modalTransparancyLayer = modalTransparancyLayer;
    this.modelViewHolder = modelViewHolder;
    this.lorroviaContainer = lorroviaContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReisadviesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReisadviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which is what bind must
    // receive. Attachment, if requested, happens next with addView.
    View root = inflater.inflate(R.layout.activity_reisadvies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReisadviesBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor call and lands on the error path with
    // id set to the view just looked up. For example, a missing modelViewHolder leaves id as
    // R.id.modelViewHolder, and lorroviaContainer is never searched.
    missingId: {
      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.mediator;
      ReisAdviesPhoneMediator mediator = rootView.findViewById(id);
      if (mediator == null) {
        break missingId;
      }

      id = R.id.modalTransparancyLayer;
      FrameLayout modalTransparancyLayer = rootView.findViewById(id);
      if (modalTransparancyLayer == null) {
        break missingId;
      }

      id = R.id.modelViewHolder;
      FrameLayout modelViewHolder = rootView.findViewById(id);
      if (modelViewHolder == null) {
        break missingId;
      }

      id = R.id.lorroviaContainer;
      FrameLayout lorroviaContainer = rootView.findViewById(id);
      if (lorroviaContainer == null) {
        break missingId;
      }

      return new ActivityReisadviesBinding((RelativeLayout) rootView, mainTabNavigator, mediator,
          modalTransparancyLayer, modelViewHolder, lorroviaContainer);
    }
    // getResourceName gives the ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
