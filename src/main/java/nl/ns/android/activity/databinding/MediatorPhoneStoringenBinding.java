/*
 * Holds direct references to the four views of the disruptions layout: a tab navigator, an offline
 * view, a RecyclerView and a tab layout. Both inflate overloads build the tree and pass it to
 * bind. bind finds each view by id in a fixed order and throws on the first one it cannot find.
 * Instances exist only through bind, and the root must be a RelativeLayout.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;
import nl.ns.android.util.offline.OfflineView;

/** A view binding class for the layout {@code mediator_phone_storingen.xml}. */
@SuppressWarnings("unused")
public final class MediatorPhoneStoringenBinding implements ViewBinding {
  /**
   * View passed to bind; getRoot hands it back as a RelativeLayout.
   */
  @NonNull private final RelativeLayout rootView;

  public final @NonNull MainTabNavigator mainTabNavigator;

  public final @NonNull OfflineView offlineView;

  public final @NonNull RecyclerView storingenViewsRecyclerView;

  public final @NonNull CustomTabLayout tabLayout;

  private MediatorPhoneStoringenBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTabNavigator mainTabNavigator, @NonNull OfflineView offlineView,
      @NonNull RecyclerView storingenViewsRecyclerView, @NonNull CustomTabLayout tabLayout) {
    this.rootView = rootView;
    this.mainTabNavigator = mainTabNavigator;
    this.offlineView = offlineView;
    this.storingenViewsRecyclerView = storingenViewsRecyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the returned root and its
   * layout params come only from the XML.
   */
  public static @NonNull MediatorPhoneStoringenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull MediatorPhoneStoringenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.mediator_phone_storingen, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull MediatorPhoneStoringenBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Each id is stored before its lookup, so after a break id names the missing view; with
    // offlineView absent, id is R.id.offlineView and the last two lookups are skipped.
    missingId: {
      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.offlineView;
      OfflineView offlineView = rootView.findViewById(id);
      if (offlineView == null) {
        break missingId;
      }

      id = R.id.storingenViewsRecyclerView;
      RecyclerView storingenViewsRecyclerView = rootView.findViewById(id);
      if (storingenViewsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // All four views exist here; the cast fails with ClassCastException if rootView is not a
      // RelativeLayout.
      return new MediatorPhoneStoringenBinding((RelativeLayout) rootView, mainTabNavigator,
          offlineView, storingenViewsRecyclerView, tabLayout);
    }
    // Builds the message from the id's full resource name, e.g. one ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
