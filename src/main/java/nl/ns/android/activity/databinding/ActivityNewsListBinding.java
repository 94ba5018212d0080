/*
 * Binds the activity_news_list layout, which needs only one view by id: a MainTabNavigator inside
 * a RelativeLayout root. The inflate overloads create the root and pass it to bind, and bind
 * either returns the holder or throws naming the absent id.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

public final class ActivityNewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  /**
   * Only bind calls this, after the lookup has succeeded.
   */
  private ActivityNewsListBinding(@NonNull RelativeLayout rootView,
      @NonNull MainTabNavigator mainTabNavigator) {
    this.rootView = rootView;
    this.mainTabNavigator = mainTabNavigator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind always receives the inflated root, not the parent;
    // attachToParent is honoured by the addView that follows.
    View root = inflater.inflate(R.layout.activity_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With a single lookup, the block either returns or leaves with id set to mainTabNavigator.
    missingId: {
      MainTabNavigator mainTabNavigator = rootView.findViewById(R.id.mainTabNavigator);
      if (mainTabNavigator == null) {
        id = R.id.mainTabNavigator;
        break missingId;
      }
      return new ActivityNewsListBinding((RelativeLayout) rootView, mainTabNavigator);
    }
    // Gives the exception a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
