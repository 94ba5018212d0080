/*
 * Holds typed references to the card scan onboarding layout: a LinearLayout root with a
 * description TextView and two NsButtons, one for cancelling and one positive action. Both inflate
 * overloads end in bind, which resolves the three children in order and throws a
 * NullPointerException naming the first absent id, so a returned binding has no null fields.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;

/**
 * A view binding for {@link android.view.View} corresponding to the {@code
 *  layout_add_card_scan_onboarding.xml} layout file.
 */
public final class LayoutAddCardScanOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NsButton cardScanOnboardingCancel;

  @NonNull
  public final TextView cardScanOnboardingDescription;

  @NonNull
  public final NsButton cardScanOnboardingPositive;

  private LayoutAddCardScanOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull NsButton cardScanOnboardingCancel,
      @NonNull TextView cardScanOnboardingDescription,
      @NonNull NsButton cardScanOnboardingPositive) {
    this.rootView = rootView;
    this.cardScanOnboardingCancel = cardScanOnboardingCancel;
    this.cardScanOnboardingDescription = cardScanOnboardingDescription;
    this.cardScanOnboardingPositive = cardScanOnboardingPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCardScanOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches the root and no parent LayoutParams
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCardScanOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned and bound; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_add_card_scan_onboarding, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCardScanOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, and id then holds the missing view's id.
    missingId: {
      id = R.id.cardScanOnboardingCancel;
      NsButton cardScanOnboardingCancel = rootView.findViewById(id);
      if (cardScanOnboardingCancel == null) {
        break missingId;
      }

      id = R.id.cardScanOnboardingDescription;
      TextView cardScanOnboardingDescription = rootView.findViewById(id);
      if (cardScanOnboardingDescription == null) {
        break missingId;
      }

      id = R.id.cardScanOnboardingPositive;
      NsButton cardScanOnboardingPositive = rootView.findViewById(id);
      if (cardScanOnboardingPositive == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutAddCardScanOnboardingBinding((LinearLayout) rootView,
          cardScanOnboardingCancel, cardScanOnboardingDescription, cardScanOnboardingPositive);
    }
    // For an absent cardScanOnboardingPositive the message ends in id/cardScanOnboardingPositive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
