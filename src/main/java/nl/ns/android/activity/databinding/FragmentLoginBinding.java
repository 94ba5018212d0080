/*
 * Binds the login fragment layout to final typed fields for its text inputs, image views, text
 * views, a loader and a button. inflate creates the view tree and passes its root to bind. bind
 * resolves each child by ID in field order and builds the object only after all fifteen are found.
 * The constructor is private, so inflate and bind are the only ways to get an instance, and each
 * field is set once and never changes.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView businessCheckMark;

  @NonNull
  public final TextViewExtended businessTextView;

  @NonNull
  public final NsButton buttonOk;

  @NonNull
  public final TextViewExtended chooseAccountTextView;

  /**
   * Declared as a plain View, so the lookup for this ID accepts any view class.
   */
  @NonNull
  public final View consumerBusinessSeparator;

  @NonNull
  public final AppCompatImageView consumerCheckMark;

  @NonNull
  public final TextViewExtended consumerTextView;

  @NonNull
  public final TextViewExtended forgotPassword;

  @NonNull
  public final TopBarLoader loader;

  @NonNull
  public final LinearLayout pasLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  /**
   * Stores views that bind has already resolved and does no lookups or checks of its own. bind is
   * what guarantees that no argument is null.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView businessCheckMark, @NonNull TextViewExtended businessTextView,
      @NonNull NsButton buttonOk, @NonNull TextViewExtended chooseAccountTextView,
      @NonNull View consumerBusinessSeparator, @NonNull AppCompatImageView consumerCheckMark,
      @NonNull TextViewExtended consumerTextView, @NonNull TextViewExtended forgotPassword,
      @NonNull TopBarLoader loader, @NonNull LinearLayout pasLayout,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordInputLayout,
      @NonNull ScrollView scrollView, @NonNull TextInputEditText username,
      @NonNull TextInputLayout usernameInputLayout) {
    this.rootView = rootView;
    this.businessCheckMark = businessCheckMark;
    this.businessTextView = businessTextView;
    this.buttonOk = buttonOk;
    this.chooseAccountTextView = chooseAccountTextView;
    this.consumerBusinessSeparator = consumerBusinessSeparator;
    this.consumerCheckMark = consumerCheckMark;
    this.consumerTextView = consumerTextView;
    this.forgotPassword = forgotPassword;
    this.loader = loader;
    this.pasLayout = pasLayout;
    this.password = password;
    this.passwordInputLayout = passwordInputLayout;
    this.scrollView = scrollView;
    this.username = username;
    this.usernameInputLayout = usernameInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and no container supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use it to build layout params without
    // attaching. The explicit addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      // Lookups stop at the first missing view. If businessCheckMark is present but buttonOk is
      // not, id still holds R.id.buttonOk when the block is left, so that is the ID reported.
      id = R.id.businessCheckMark;
      // The result of findViewById is cast to the declared type on assignment. A view with this ID
      // but a different class throws a ClassCastException here instead of being reported as
      // missing.
      AppCompatImageView businessCheckMark = rootView.findViewById(id);
      if (businessCheckMark == null) {
        break missingId;
      }

      id = R.id.businessTextView;
      TextViewExtended businessTextView = rootView.findViewById(id);
      if (businessTextView == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      NsButton buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.chooseAccountTextView;
      TextViewExtended chooseAccountTextView = rootView.findViewById(id);
      if (chooseAccountTextView == null) {
        break missingId;
      }

      id = R.id.consumerBusinessSeparator;
      View consumerBusinessSeparator = rootView.findViewById(id);
      if (consumerBusinessSeparator == null) {
        break missingId;
      }

      id = R.id.consumerCheckMark;
      AppCompatImageView consumerCheckMark = rootView.findViewById(id);
      if (consumerCheckMark == null) {
        break missingId;
      }

      id = R.id.consumerTextView;
      TextViewExtended consumerTextView = rootView.findViewById(id);
      if (consumerTextView == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextViewExtended forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.loader;
      TopBarLoader loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pasLayout;
      LinearLayout pasLayout = rootView.findViewById(id);
      if (pasLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = rootView.findViewById(id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernameInputLayout;
      TextInputLayout usernameInputLayout = rootView.findViewById(id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      // Reached only once every lookup above has succeeded. The cast assumes the layout root is a
      // ConstraintLayout.
      return new FragmentLoginBinding((ConstraintLayout) rootView, businessCheckMark,
          businessTextView, buttonOk, chooseAccountTextView, consumerBusinessSeparator,
          consumerCheckMark, consumerTextView, forgotPassword, loader, pasLayout, password,
          passwordInputLayout, scrollView, username, usernameInputLayout);
    }
    // getResourceName returns a package:type/entry string, so a missing username gives a message
    // ending in the package followed by :id/username.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
