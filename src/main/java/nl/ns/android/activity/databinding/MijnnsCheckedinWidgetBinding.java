/*
 * Holds typed references to eleven views of a layout whose top view is a RelativeLayout: balance
 * and status texts, loaders, holders and a card menu bar. Either inflate overload creates the
 * layout as its own view, adds it to a parent only on request, and hands that view to bind. bind
 * looks each view up by id and builds the instance only if all are found. Otherwise it throws,
 * naming the first id that was not found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardMenuBarView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsCheckedinWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended balanceLabel;

  @NonNull
  public final CardMenuBarView cardMenuBarView;

  @NonNull
  public final LinearLayout checkInOutHolder;

  @NonNull
  public final TextViewExtended currentBalance;

  @NonNull
  public final LottieAnimationView loaderView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextViewExtended mostRecentTransaction;

  @NonNull
  public final RelativeLayout saldoHolder;

  @NonNull
  public final FrameLayout saldoLoaderHolder;

  @NonNull
  public final TextViewExtended sorry;

  @NonNull
  public final TextViewExtended status;

  private MijnnsCheckedinWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended balanceLabel, @NonNull CardMenuBarView cardMenuBarView,
      @NonNull LinearLayout checkInOutHolder, @NonNull TextViewExtended currentBalance,
      @NonNull LottieAnimationView loaderView, @NonNull ProgressBar loadingIndicator,
      @NonNull TextViewExtended mostRecentTransaction, @NonNull RelativeLayout saldoHolder,
      @NonNull FrameLayout saldoLoaderHolder, @NonNull TextViewExtended sorry,
      @NonNull TextViewExtended status) {
    this.rootView = rootView;
    this.balanceLabel = balanceLabel;
    this.cardMenuBarView = cardMenuBarView;
    this.checkInOutHolder = checkInOutHolder;
    this.currentBalance = currentBalance;
    this.loaderView = loaderView;
    this.loadingIndicator = loadingIndicator;
    this.mostRecentTransaction = mostRecentTransaction;
    this.saldoHolder = saldoHolder;
    this.saldoLoaderHolder = saldoLoaderHolder;
    this.sorry = sorry;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsCheckedinWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached anywhere, and the root's layout_ attributes in the
    // XML get no LayoutParams. A caller adding it later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnnsCheckedinWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies
    // LayoutParams, and inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.mijnns_checkedin_widget, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnnsCheckedinWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it at the failing view. If sorry and
      // status are both missing, only sorry is reported, because status is never looked up.
      id = R.id.balanceLabel;
      TextViewExtended balanceLabel = rootView.findViewById(id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.card_menu_bar_view;
      CardMenuBarView cardMenuBarView = rootView.findViewById(id);
      if (cardMenuBarView == null) {
        break missingId;
      }

      id = R.id.checkInOutHolder;
      LinearLayout checkInOutHolder = rootView.findViewById(id);
      if (checkInOutHolder == null) {
        break missingId;
      }

      id = R.id.currentBalance;
      TextViewExtended currentBalance = rootView.findViewById(id);
      if (currentBalance == null) {
        break missingId;
      }

      id = R.id.loaderView;
      LottieAnimationView loaderView = rootView.findViewById(id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mostRecentTransaction;
      TextViewExtended mostRecentTransaction = rootView.findViewById(id);
      if (mostRecentTransaction == null) {
        break missingId;
      }

      id = R.id.saldoHolder;
      RelativeLayout saldoHolder = rootView.findViewById(id);
      if (saldoHolder == null) {
        break missingId;
      }

      id = R.id.saldoLoaderHolder;
      FrameLayout saldoLoaderHolder = rootView.findViewById(id);
      if (saldoLoaderHolder == null) {
        break missingId;
      }

      id = R.id.sorry;
      TextViewExtended sorry = rootView.findViewById(id);
      if (sorry == null) {
        break missingId;
      }

      id = R.id.status;
      TextViewExtended status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The cast requires the top view to be a RelativeLayout; any other root holding all eleven
      // ids throws ClassCastException here.
      return new MijnnsCheckedinWidgetBinding((RelativeLayout) rootView, balanceLabel,
          cardMenuBarView, checkInOutHolder, currentBalance, loaderView, loadingIndicator,
          mostRecentTransaction, saldoHolder, saldoLoaderHolder, sorry, status);
    }
    // Reached only through a break. The NullPointerException carries the readable resource name of
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
