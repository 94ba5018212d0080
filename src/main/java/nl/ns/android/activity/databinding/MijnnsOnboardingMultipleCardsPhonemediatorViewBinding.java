/*
 * Binds the mijnns_onboarding_multiple_cards_phonemediator_view layout: one button, a LinearLayout
 * container and three text labels under a RelativeLayout root. Both inflate overloads delegate to
 * bind. bind resolves the five children in order and constructs the binding only when none are
 * missing. The result exposes these views as final public fields, with getRoot returning the root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class MijnnsOnboardingMultipleCardsPhonemediatorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonExtended btnOpslaan;

  @NonNull
  public final LinearLayout containerCards;

  @NonNull
  public final TextViewExtended headerHallo;

  @NonNull
  public final TextViewExtended labelAddName;

  @NonNull
  public final TextViewExtended labelWelkom;

  /**
   * Reached only from bind after each lookup succeeded, so no field can be null.
   */
  private MijnnsOnboardingMultipleCardsPhonemediatorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonExtended btnOpslaan, @NonNull LinearLayout containerCards,
      @NonNull TextViewExtended headerHallo, @NonNull TextViewExtended labelAddName,
      @NonNull TextViewExtended labelWelkom) {
    this.rootView = rootView;
    this.btnOpslaan = btnOpslaan;
    this.containerCards = containerCards;
    this.headerHallo = headerHallo;
    this.labelAddName = labelAddName;
    this.labelWelkom = labelWelkom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MijnnsOnboardingMultipleCardsPhonemediatorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MijnnsOnboardingMultipleCardsPhonemediatorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. When attachToParent is true, the root is added to
    // parent below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mijnns_onboarding_multiple_cards_phonemediator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MijnnsOnboardingMultipleCardsPhonemediatorViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order btnOpslaan, container_cards, headerHallo, labelAddName,
    // labelWelkom. The first null among them breaks out with id naming it.
    missingId: {
      id = R.id.btnOpslaan;
      ButtonExtended btnOpslaan = rootView.findViewById(id);
      if (btnOpslaan == null) {
        break missingId;
      }

      id = R.id.container_cards;
      LinearLayout containerCards = rootView.findViewById(id);
      if (containerCards == null) {
        break missingId;
      }

      id = R.id.headerHallo;
      TextViewExtended headerHallo = rootView.findViewById(id);
      if (headerHallo == null) {
        break missingId;
      }

      id = R.id.labelAddName;
      TextViewExtended labelAddName = rootView.findViewById(id);
      if (labelAddName == null) {
        break missingId;
      }

      id = R.id.labelWelkom;
      TextViewExtended labelWelkom = rootView.findViewById(id);
      if (labelWelkom == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MijnnsOnboardingMultipleCardsPhonemediatorViewBinding((RelativeLayout) rootView,
          btnOpslaan, containerCards, headerHallo, labelAddName, labelWelkom);
    }
    // On this path id is the ID that findViewById could not resolve. For example, a layout without
    // container_cards yields a message with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a binding with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
