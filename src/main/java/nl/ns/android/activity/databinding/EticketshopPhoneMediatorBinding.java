/*
 * Binds the eight named child views of the eticketshop_phone_mediator layout, whose root must be a
 * LinearLayout, into final fields for typed access. Both inflate overloads create the layout and
 * pass its root to bind. bind looks each view up in turn and stops at the first one that is
 * absent. After that, callers only read the fields and getRoot; the binding keeps no other state
 * and does not change after construction.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.android.generic.view.ErrorView;

public final class EticketshopPhoneMediatorBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type, so getRoot can return it
   * without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabLayout categories;

  @NonNull
  public final ErrorView error;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final FrameLayout loaderContainer;

  @NonNull
  public final LinearLayout ticketShopClosed;

  @NonNull
  public final TextView ticketShopClosedDescription;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Called only from bind, after every lookup has succeeded, so none of these fields is null once
   * the object exists.
   */
  private EticketshopPhoneMediatorBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTabLayout categories, @NonNull ErrorView error,
      @NonNull LottieAnimationView loader, @NonNull FrameLayout loaderContainer,
      @NonNull LinearLayout ticketShopClosed, @NonNull TextView ticketShopClosedDescription,
      @NonNull Toolbar toolbar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.categories = categories;
    this.error = error;
    this.loader = loader;
    this.loaderContainer = loaderContainer;
    this.ticketShopClosed = ticketShopClosed;
    this.ticketShopClosedDescription = ticketShopClosedDescription;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The caller must add getRoot to a view hierarchy
   * itself, and the root gets no layout parameters from a parent.
   */
  @NonNull
  public static EticketshopPhoneMediatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters. The root is then
   * added with addView only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static EticketshopPhoneMediatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eticketshop_phone_mediator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in this order: categories, error, loader, loaderContainer, ticketShopClosed,
   * ticketShopClosedDescription, toolbar, viewFlipper. If loader and toolbar are both absent,
   * loader is reported because it is checked first.
   */
  @NonNull
  public static EticketshopPhoneMediatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.categories;
      CustomTabLayout categories = rootView.findViewById(id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loader;
      LottieAnimationView loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderContainer;
      FrameLayout loaderContainer = rootView.findViewById(id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.ticketShopClosed;
      LinearLayout ticketShopClosed = rootView.findViewById(id);
      if (ticketShopClosed == null) {
        break missingId;
      }

      id = R.id.ticketShopClosedDescription;
      TextView ticketShopClosedDescription = rootView.findViewById(id);
      if (ticketShopClosedDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a LinearLayout,
      // even if all eight children are present.
      return new EticketshopPhoneMediatorBinding((LinearLayout) rootView, categories, error, loader,
          loaderContainer, ticketShopClosed, ticketShopClosedDescription, toolbar, viewFlipper);
    }
    // Builds the message from the full resource name of the first missing id, then throws, so no
    // partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
