/*
 * Binds the views of the bank_selector_view layout to typed fields so callers reach them without
 * repeated lookups. inflate adds the layout's content directly into a caller-supplied parent and
 * then hands that parent to bind, so the parent itself becomes the binding's root. bind looks up
 * each required child by id in turn. It either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * Holds one final reference per required child, all resolved once in bind. The constructor is
 * private, so a binding exists only once every reference has been found.
 */
public final class BankSelectorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bankHolder;

  @NonNull
  public final AppCompatImageView bankLogo;

  @NonNull
  public final TextViewExtended bankName;

  @NonNull
  public final FrameLayout logoHolder;

  @NonNull
  public final AppCompatTextView selectYourBankHint;

  private BankSelectorViewBinding(@NonNull View rootView, @NonNull FrameLayout bankHolder,
      @NonNull AppCompatImageView bankLogo, @NonNull TextViewExtended bankName,
      @NonNull FrameLayout logoHolder, @NonNull AppCompatTextView selectYourBankHint) {
    this.rootView = rootView;
    this.bankHolder = bankHolder;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.logoHolder = logoHolder;
    this.selectYourBankHint = selectYourBankHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BankSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the content to parent, which is why bind receives parent
    // rather than the inflated result.
    inflater.inflate(R.layout.bank_selector_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BankSelectorViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it identifies the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.bankHolder;
      FrameLayout bankHolder = rootView.findViewById(id);
      if (bankHolder == null) {
        break missingId;
      }

      id = R.id.bankLogo;
      AppCompatImageView bankLogo = rootView.findViewById(id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextViewExtended bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.logoHolder;
      FrameLayout logoHolder = rootView.findViewById(id);
      if (logoHolder == null) {
        break missingId;
      }

      id = R.id.selectYourBankHint;
      AppCompatTextView selectYourBankHint = rootView.findViewById(id);
      if (selectYourBankHint == null) {
        break missingId;
      }

      return new BankSelectorViewBinding(rootView, bankHolder, bankLogo, bankName, logoHolder,
          selectYourBankHint);
    }
    // Reached only through a break. The numeric id becomes its resource name so the message says
    // which layout entry is absent, for example the full resource name of bankName if that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
