/*
 * Wraps the activity_subscriptions layout, exposing its root LinearLayout and twelve child views
 * as typed final fields: a card, a navigator, a hero image, info rows, an order button, a scroll
 * view and a toolbar. Callers either inflate the layout or bind a root they already hold, and both
 * paths end in bind. bind checks each child in declaration order and returns a binding only when
 * all twelve are present. A missing child stops the search at that point and raises an exception
 * naming the id, so no partly filled binding is returned.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;

public final class ActivitySubscriptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView classicSubscriptionsCard;

  @NonNull
  public final MainTabNavigator mainTabNavigator;

  @NonNull
  public final ImageView subscriptionsHero;

  @NonNull
  public final LinearLayout subscriptionsInfoBusiness;

  @NonNull
  public final LinearLayout subscriptionsInfoChildren;

  @NonNull
  public final TextView subscriptionsInfoClassic;

  @NonNull
  public final TextView subscriptionsInfoFlex;

  @NonNull
  public final LinearLayout subscriptionsInfoKeuzedagen;

  @NonNull
  public final LinearLayout subscriptionsInfoStudents;

  @NonNull
  public final Button subscriptionsOrderFlex;

  @NonNull
  public final NestedScrollView subscriptionsScrollview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind with all twelve views already verified non-null.
   */
  private ActivitySubscriptionsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView classicSubscriptionsCard, @NonNull MainTabNavigator mainTabNavigator,
      @NonNull ImageView subscriptionsHero, @NonNull LinearLayout subscriptionsInfoBusiness,
      @NonNull LinearLayout subscriptionsInfoChildren, @NonNull TextView subscriptionsInfoClassic,
      @NonNull TextView subscriptionsInfoFlex, @NonNull LinearLayout subscriptionsInfoKeuzedagen,
      @NonNull LinearLayout subscriptionsInfoStudents, @NonNull Button subscriptionsOrderFlex,
      @NonNull NestedScrollView subscriptionsScrollview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.classicSubscriptionsCard = classicSubscriptionsCard;
    this.mainTabNavigator = mainTabNavigator;
    this.subscriptionsHero = subscriptionsHero;
    this.subscriptionsInfoBusiness = subscriptionsInfoBusiness;
    this.subscriptionsInfoChildren = subscriptionsInfoChildren;
    this.subscriptionsInfoClassic = subscriptionsInfoClassic;
    this.subscriptionsInfoFlex = subscriptionsInfoFlex;
    this.subscriptionsInfoKeuzedagen = subscriptionsInfoKeuzedagen;
    this.subscriptionsInfoStudents = subscriptionsInfoStudents;
    this.subscriptionsOrderFlex = subscriptionsOrderFlex;
    this.subscriptionsScrollview = subscriptionsScrollview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout because bind casts the root to that type before constructing.
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no parent-derived layout
    // parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root instead of the parent, which
    // bind requires; the parent, if any, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
    // When attachToParent is true the parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order: if the card and mainTabNavigator are found but
      // subscriptionsHero is absent, the third check breaks out with id left at
      // R.id.subscriptionsHero and the other nine views are never searched.
      id = R.id.classicSubscriptionsCard;
      // findViewById searches the root and its descendants; a view with this id but another class
      // fails with ClassCastException on assignment rather than reaching the null check.
      CardView classicSubscriptionsCard = rootView.findViewById(id);
      if (classicSubscriptionsCard == null) {
        break missingId;
      }

      id = R.id.mainTabNavigator;
      MainTabNavigator mainTabNavigator = rootView.findViewById(id);
      if (mainTabNavigator == null) {
        break missingId;
      }

      id = R.id.subscriptionsHero;
      ImageView subscriptionsHero = rootView.findViewById(id);
      if (subscriptionsHero == null) {
        break missingId;
      }

      id = R.id.subscriptionsInfoBusiness;
      LinearLayout subscriptionsInfoBusiness = rootView.findViewById(id);
      if (subscriptionsInfoBusiness == null) {
        break missingId;
      }

      id = R.id.subscriptionsInfoChildren;
      LinearLayout subscriptionsInfoChildren = rootView.findViewById(id);
      if (subscriptionsInfoChildren == null) {
        break missingId;
      }

      id = R.id.subscriptionsInfoClassic;
      TextView subscriptionsInfoClassic = rootView.findViewById(id);
      if (subscriptionsInfoClassic == null) {
        break missingId;
      }

      id = R.id.subscriptionsInfoFlex;
      TextView subscriptionsInfoFlex = rootView.findViewById(id);
      if (subscriptionsInfoFlex == null) {
        break missingId;
      }

      id = R.id.subscriptionsInfoKeuzedagen;
      LinearLayout subscriptionsInfoKeuzedagen = rootView.findViewById(id);
      if (subscriptionsInfoKeuzedagen == null) {
        break missingId;
      }

      id = R.id.subscriptionsInfoStudents;
      LinearLayout subscriptionsInfoStudents = rootView.findViewById(id);
      if (subscriptionsInfoStudents == null) {
        break missingId;
      }

      id = R.id.subscriptionsOrderFlex;
      Button subscriptionsOrderFlex = rootView.findViewById(id);
      if (subscriptionsOrderFlex == null) {
        break missingId;
      }

      id = R.id.subscriptionsScrollview;
      NestedScrollView subscriptionsScrollview = rootView.findViewById(id);
      if (subscriptionsScrollview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, for example when bind is
      // handed a child view instead of the layout root.
      return new ActivitySubscriptionsBinding((LinearLayout) rootView, classicSubscriptionsCard,
          mainTabNavigator, subscriptionsHero, subscriptionsInfoBusiness, subscriptionsInfoChildren,
          subscriptionsInfoClassic, subscriptionsInfoFlex, subscriptionsInfoKeuzedagen,
          subscriptionsInfoStudents, subscriptionsOrderFlex, subscriptionsScrollview, toolbar);
    }
    // Only reachable through a break, so id names the view that was missing, and getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
