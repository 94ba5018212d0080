/*
 * Binds a layout of three required TextViewExtended fields, added into a caller's parent. inflate
 * adds the layout to the parent and binds against it, so the parent becomes the root. bind checks
 * richting, ritNummer and type in that order and throws, naming the first one that is absent.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class RitInfoTreinHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended richting;

  @NonNull
  public final TextViewExtended ritNummer;

  @NonNull
  public final TextViewExtended type;

  private RitInfoTreinHeaderViewBinding(@NonNull View rootView,
      @NonNull TextViewExtended richting, @NonNull TextViewExtended ritNummer,
      @NonNull TextViewExtended type) {
    this.rootView = rootView;
    this.richting = richting;
    this.ritNummer = ritNummer;
    this.type = type;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RitInfoTreinHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when no parent is given, since the layout's contents
    // are added directly into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rit_info_trein_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RitInfoTreinHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw, with id still naming the lookup that failed.
    // For example, if only type is missing, the first two lookups succeed and the message names
    // the type id.
    missingId: {
      id = R.id.richting;
      TextViewExtended richting = rootView.findViewById(id);
      if (richting == null) {
        break missingId;
      }

      id = R.id.ritNummer;
      TextViewExtended ritNummer = rootView.findViewById(id);
      if (ritNummer == null) {
        break missingId;
      }

      id = R.id.type;
      TextViewExtended type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      return new RitInfoTreinHeaderViewBinding(rootView, richting, ritNummer, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
