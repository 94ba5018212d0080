/*
 * Binds the fragment_eticketshop layout's seven id-bearing child views to typed final fields,
 * among them a tab bar, a list, an error view, a Lottie loader and a closed-shop notice. The
 * inflate overloads build the view tree and pass its root to bind. bind resolves each id in turn
 * and either returns the binding or throws, naming the first id that has no view.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import nl.ns.android.generic.view.ErrorView;
import nl.ns.spaghetti.R;

/**
 * The private constructor is reached only from bind, so every instance has all seven fields filled
 * with views from one tree.
 */
public final class FragmentEticketshopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView error;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final FrameLayout loaderContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout ticketShopClosed;

  @NonNull
  public final TextView ticketShopClosedDescription;

  private FragmentEticketshopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView error, @NonNull LottieAnimationView loader,
      @NonNull FrameLayout loaderContainer, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout ticketShopClosed,
      @NonNull TextView ticketShopClosedDescription) {
    this.rootView = rootView;
    this.error = error;
    this.loader = loader;
    this.loaderContainer = loaderContainer;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.ticketShopClosed = ticketShopClosed;
    this.ticketShopClosedDescription = ticketShopClosedDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEticketshopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEticketshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach, so the
    // returned view is the layout root that bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_eticketshop, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEticketshopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each search, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.error;
      ErrorView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // Lookup order sets which id is reported: if loader and tabLayout are both missing, the
      // error names loader.
      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderContainer;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ticketShopClosed;
      LinearLayout ticketShopClosed = ViewBindings.findChildViewById(rootView, id);
      if (ticketShopClosed == null) {
        break missingId;
      }

      id = R.id.ticketShopClosedDescription;
      TextView ticketShopClosedDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketShopClosedDescription == null) {
        break missingId;
      }

      // The root cast is checked only after all seven views were found; a non-ConstraintLayout
      // root then throws ClassCastException.
      return new FragmentEticketshopBinding((ConstraintLayout) rootView, error, loader,
          loaderContainer, recyclerView, tabLayout, ticketShopClosed, ticketShopClosedDescription);
    }
    // Only reachable via a break; the numeric id is turned into its resource name, so the message
    // shows the layout's id, for example one ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
