/*
 * Holds direct references to the views of the add-card screen layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout with one of the two inflate overloads or
 * pass an already inflated tree to bind. Both paths end in bind, which looks up every required
 * child by id and stops at the first one that is absent. The resulting object keeps each view in a
 * final field, so its holder can reach the views without repeated lookups. getRoot returns the
 * same CoordinatorLayout object that the coordinatorLayout field holds.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.component.common.legacy.ui.views.shadow.BottomShadowView;
import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.android.generic.view.UnselectableEditText;
import nl.ns.android.ui.generic.view.SegmentedControl;

/**
 * Instances come only from bind, because the constructor is private. Once construction succeeds,
 * every field is set once and holds a view that bind found.
 */
public final class ActivityAddCardBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot and never reassigned.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NsButton addCardButton;

  @NonNull
  public final LinearLayout addPanel;

  @NonNull
  public final BottomShadowView addShadow;

  @NonNull
  public final LinearLayout businessContent;

  @NonNull
  public final AppCompatTextView businessDescription;

  @NonNull
  public final NsButton businessLoginButton;

  @NonNull
  public final UnselectableEditText cardExpiration;

  @NonNull
  public final AppCompatTextView cardExpirationLabel;

  @NonNull
  public final TextInputEditText cardName;

  @NonNull
  public final UnselectableEditText cardNumber;

  @NonNull
  public final AppCompatTextView cardNumberLabel;

  @NonNull
  public final SegmentedControl cardType;

  @NonNull
  public final LinearLayout consumerContent;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it and getRoot refer to one
   * object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout editNameLayout;

  @NonNull
  public final TextInputLayout editNumberLayout;

  @NonNull
  public final TextInputLayout editValidityLayout;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final LinearLayout namePanel;

  @NonNull
  public final BottomShadowView nameShadow;

  @NonNull
  public final AppCompatCheckBox privacyTermsCheckbox;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAddCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NsButton addCardButton, @NonNull LinearLayout addPanel,
      @NonNull BottomShadowView addShadow, @NonNull LinearLayout businessContent,
      @NonNull AppCompatTextView businessDescription, @NonNull NsButton businessLoginButton,
      @NonNull UnselectableEditText cardExpiration, @NonNull AppCompatTextView cardExpirationLabel,
      @NonNull TextInputEditText cardName, @NonNull UnselectableEditText cardNumber,
      @NonNull AppCompatTextView cardNumberLabel, @NonNull SegmentedControl cardType,
      @NonNull LinearLayout consumerContent, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextInputLayout editNameLayout, @NonNull TextInputLayout editNumberLayout,
      @NonNull TextInputLayout editValidityLayout, @NonNull TopBarLoader loader,
      @NonNull LinearLayout namePanel, @NonNull BottomShadowView nameShadow,
      @NonNull AppCompatCheckBox privacyTermsCheckbox, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.addPanel = addPanel;
    this.addShadow = addShadow;
    this.businessContent = businessContent;
    this.businessDescription = businessDescription;
    this.businessLoginButton = businessLoginButton;
    this.cardExpiration = cardExpiration;
    this.cardExpirationLabel = cardExpirationLabel;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardNumberLabel = cardNumberLabel;
    this.cardType = cardType;
    this.consumerContent = consumerContent;
    this.coordinatorLayout = coordinatorLayout;
    this.editNameLayout = editNameLayout;
    this.editNumberLayout = editNumberLayout;
    this.editValidityLayout = editValidityLayout;
    this.loader = loader;
    this.namePanel = namePanel;
    this.nameShadow = nameShadow;
    this.privacyTermsCheckbox = privacyTermsCheckbox;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root typed as CoordinatorLayout rather than plain View; this is the view a caller
   * shows or adds to a container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The XML layout parameters of the root are therefore
   * not resolved against any container, and the caller must add getRoot() to the view hierarchy
   * itself.
   */
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The returned binding's root is always the newly inflated view, whether or not it was attached
   * to parent.
   */
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to it. Attach is kept false
    // here so that attaching happens in one place, the addView call below.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains these ids, including one inflated elsewhere, but the root
   * itself must be a CoordinatorLayout.
   */
  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. The checks run in field order, so with both addPanel and cardName missing, only
    // addPanel is reported.
    missingId: {
      // findViewById searches the root and all its descendants and returns the first view carrying
      // that id.
      id = R.id.addCardButton;
      NsButton addCardButton = rootView.findViewById(id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.addPanel;
      LinearLayout addPanel = rootView.findViewById(id);
      if (addPanel == null) {
        break missingId;
      }

      id = R.id.addShadow;
      BottomShadowView addShadow = rootView.findViewById(id);
      if (addShadow == null) {
        break missingId;
      }

      id = R.id.businessContent;
      LinearLayout businessContent = rootView.findViewById(id);
      if (businessContent == null) {
        break missingId;
      }

      id = R.id.businessDescription;
      AppCompatTextView businessDescription = rootView.findViewById(id);
      if (businessDescription == null) {
        break missingId;
      }

      id = R.id.businessLoginButton;
      NsButton businessLoginButton = rootView.findViewById(id);
      if (businessLoginButton == null) {
        break missingId;
      }

      id = R.id.cardExpiration;
      UnselectableEditText cardExpiration = rootView.findViewById(id);
      if (cardExpiration == null) {
        break missingId;
      }

      id = R.id.cardExpirationLabel;
      AppCompatTextView cardExpirationLabel = rootView.findViewById(id);
      if (cardExpirationLabel == null) {
        break missingId;
      }

      id = R.id.cardName;
      TextInputEditText cardName = rootView.findViewById(id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      UnselectableEditText cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardNumberLabel;
      AppCompatTextView cardNumberLabel = rootView.findViewById(id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.cardType;
      SegmentedControl cardType = rootView.findViewById(id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.consumerContent;
      LinearLayout consumerContent = rootView.findViewById(id);
      if (consumerContent == null) {
        break missingId;
      }

      // No null check is needed because this is rootView itself. If the root is not a
      // CoordinatorLayout, the cast throws ClassCastException here, once the thirteen lookups
      // above have all succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.editNameLayout;
      TextInputLayout editNameLayout = rootView.findViewById(id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.editNumberLayout;
      TextInputLayout editNumberLayout = rootView.findViewById(id);
      if (editNumberLayout == null) {
        break missingId;
      }

      id = R.id.editValidityLayout;
      TextInputLayout editValidityLayout = rootView.findViewById(id);
      if (editValidityLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.namePanel;
      LinearLayout namePanel = rootView.findViewById(id);
      if (namePanel == null) {
        break missingId;
      }

      id = R.id.nameShadow;
      BottomShadowView nameShadow = rootView.findViewById(id);
      if (nameShadow == null) {
        break missingId;
      }

      id = R.id.privacyTermsCheckbox;
      AppCompatCheckBox privacyTermsCheckbox = rootView.findViewById(id);
      if (privacyTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast again for the private
      // rootView field, giving the same object that coordinatorLayout holds.
      return new ActivityAddCardBinding((CoordinatorLayout) rootView, addCardButton, addPanel,
          addShadow, businessContent, businessDescription, businessLoginButton, cardExpiration,
          cardExpirationLabel, cardName, cardNumber, cardNumberLabel, cardType, consumerContent,
          coordinatorLayout, editNameLayout, editNumberLayout, editValidityLayout, loader,
          namePanel, nameShadow, privacyTermsCheckbox, toolbar);
    }
    // Turns the numeric id into its full resource name, so the message names the view as the
    // layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no partial binding: a single absent view aborts the whole bind with this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
