/*
 * Binds the fragment_toon_prijzen layout, a LinearLayout root with a sliding tab view and a
 * ViewPager, to typed fields. Both inflate overloads inflate without attaching and pass the root
 * to bind. bind requires both children and throws NullPointerException naming the first one it
 * cannot find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.SlidingTabView;

public final class FragmentToonPrijzenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabView slidingTabView;

  @NonNull
  public final ViewPager tabViewPager;

  private FragmentToonPrijzenBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabView slidingTabView, @NonNull ViewPager tabViewPager) {
    this.rootView = rootView;
    this.slidingTabView = slidingTabView;
    this.tabViewPager = tabViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToonPrijzenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToonPrijzenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the LinearLayout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_toon_prijzen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToonPrijzenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.slidingTabView;
      // slidingTabView is looked up first, so if both views are absent the message names
      // slidingTabView.
      SlidingTabView slidingTabView = rootView.findViewById(id);
      if (slidingTabView == null) {
        break missingId;
      }

      id = R.id.tabViewPager;
      // findViewById searches the root's whole subtree, so tabViewPager may sit at any depth below
      // the root.
      ViewPager tabViewPager = rootView.findViewById(id);
      if (tabViewPager == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new FragmentToonPrijzenBinding((LinearLayout) rootView, slidingTabView, tabViewPager);
    }
    // id holds the value of the failed lookup, which getResourceName turns into the name placed in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
