/*
 * Holds direct references to the eight views of the journey options layout. These are the app bar,
 * coordinator, header, message text, settings view, swipe-to-refresh container, results list and
 * toolbar. The two inflate overloads produce a tree and hand it to bind, which looks up each id in
 * turn and throws a NullPointerException naming the first absent view. The private constructor is
 * reached only from bind, so a returned instance never has a missing field. bind requires the root
 * to be a RelativeLayout because it casts to one.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.PlanSettingsView;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.ReisMogelijkhedenHeader;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.ReisMogelijkhedenRecyclerView;
import nl.ns.commonandroid.customviews.TextViewExtended;

/** A view binding class for the layout {@code mediator_phone_reismogelijkheden.xml}. */
@SuppressWarnings("unused")
public final class MediatorPhoneReismogelijkhedenBinding implements ViewBinding {
  /**
   * Root view handed to bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull private final RelativeLayout rootView;

  public final @NonNull AppBarLayout appBar;

  public final @NonNull CoordinatorLayout coordinatorLayout;

  public final @NonNull ReisMogelijkhedenHeader header;

  public final @NonNull TextViewExtended messageView;

  public final @NonNull PlanSettingsView planSettings;

  public final @NonNull SwipeRefreshLayout refresh;

  public final @NonNull ReisMogelijkhedenRecyclerView reismogelijkhedenList;

  public final @NonNull Toolbar toolbar;

  private MediatorPhoneReismogelijkhedenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ReisMogelijkhedenHeader header, @NonNull TextViewExtended messageView,
      @NonNull PlanSettingsView planSettings, @NonNull SwipeRefreshLayout refresh,
      @NonNull ReisMogelijkhedenRecyclerView reismogelijkhedenList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.header = header;
    this.messageView = messageView;
    this.planSettings = planSettings;
    this.refresh = refresh;
    this.reismogelijkhedenList = reismogelijkhedenList;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, giving a detached root without layout
   * params from any parent.
   */
  public static @NonNull MediatorPhoneReismogelijkhedenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull MediatorPhoneReismogelijkhedenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the RelativeLayout root rather than parent; a
    // non-null parent still lets the root's layout params be built from the XML.
    View root = inflater.inflate(R.layout.mediator_phone_reismogelijkheden, parent, false);
    // If attachToParent is true, parent must not be null, since addView is invoked on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull MediatorPhoneReismogelijkhedenBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups go in the order below, each storing its id first; a break leaves id set to the
    // failing view, e.g. if planSettings is missing, id is R.id.planSettings and refresh, the list
    // and the toolbar are never looked up.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.header;
      ReisMogelijkhedenHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextViewExtended messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.planSettings;
      PlanSettingsView planSettings = rootView.findViewById(id);
      if (planSettings == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.reismogelijkhedenList;
      ReisMogelijkhedenRecyclerView reismogelijkhedenList = rootView.findViewById(id);
      if (reismogelijkhedenList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all eight views were found; the RelativeLayout cast throws
      // ClassCastException for a root of another type.
      return new MediatorPhoneReismogelijkhedenBinding((RelativeLayout) rootView, appBar,
          coordinatorLayout, header, messageView, planSettings, refresh, reismogelijkhedenList,
          toolbar);
    }
    // Resolves the failing id to its full package:id/entry name, so the message points at one
    // view, e.g. ending in id/messageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
