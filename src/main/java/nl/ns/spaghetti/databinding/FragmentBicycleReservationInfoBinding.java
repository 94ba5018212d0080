/*
 * Inflates the fragment_bicycle_reservation_info layout, or takes an existing view, and binds its
 * ConstraintLayout root together with seven child views of mixed types. Both inflate paths end in
 * bind. bind resolves the children one id at a time in field order and throws on the first one
 * that is absent, naming it. A returned binding therefore holds all seven views, each typed to
 * match its lookup.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.component.common.legacy.ui.views.NsButton;
import nl.ns.spaghetti.R;

public final class FragmentBicycleReservationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bulletsLinearLayout;

  @NonNull
  public final NsButton closeButton;

  @NonNull
  public final TextView moreInfoTextView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout termsLinearLayout;

  /**
   * Typed as a plain View, so the lookup accepts a view of any class that carries the titleDivider
   * id.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentBicycleReservationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bulletsLinearLayout, @NonNull NsButton closeButton,
      @NonNull TextView moreInfoTextView, @NonNull NestedScrollView scrollContainer,
      @NonNull LinearLayout termsLinearLayout, @NonNull View titleDivider,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bulletsLinearLayout = bulletsLinearLayout;
    this.closeButton = closeButton;
    this.moreInfoTextView = moreInfoTextView;
    this.scrollContainer = scrollContainer;
    this.termsLinearLayout = termsLinearLayout;
    this.titleDivider = titleDivider;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBicycleReservationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached anywhere, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBicycleReservationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent supplies layout parameters without the view being added
    // twice. The single addView below runs only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_bicycle_reservation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBicycleReservationInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bulletsLinearLayout;
      LinearLayout bulletsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bulletsLinearLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      NsButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.moreInfoTextView;
      TextView moreInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoTextView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.termsLinearLayout;
      LinearLayout termsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLinearLayout == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the layout root to be that class; any other root raises
      // a ClassCastException here.
      return new FragmentBicycleReservationInfoBinding((ConstraintLayout) rootView,
          bulletsLinearLayout, closeButton, moreInfoTextView, scrollContainer, termsLinearLayout,
          titleDivider, titleTextView);
    }
    // For example, if scrollContainer is missing, the four lookups before it have succeeded, id
    // equals R.id.scrollContainer, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
