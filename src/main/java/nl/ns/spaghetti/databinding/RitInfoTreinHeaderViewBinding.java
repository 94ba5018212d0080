/*
 * Binds the header layout rit_info_trein_header_view, made of an ImageView and three TextViews, to
 * a caller's parent that inflate fills directly. bind finds nsLogo, richting, ritNummer and type
 * below the root in that order; the first one not found ends the search, and its resource name
 * goes into a NullPointerException. When all four exist, the private constructor stores them, and
 * getRoot returns that same parent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class RitInfoTreinHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView nsLogo;

  @NonNull
  public final TextView richting;

  @NonNull
  public final TextView ritNummer;

  @NonNull
  public final TextView type;

  private RitInfoTreinHeaderViewBinding(@NonNull View rootView, @NonNull ImageView nsLogo,
      @NonNull TextView richting, @NonNull TextView ritNummer, @NonNull TextView type) {
    this.rootView = rootView;
    this.nsLogo = nsLogo;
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
    // Checked before inflating, so a null parent is reported by name instead of being passed on to
    // bind as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation puts the header's views inside parent, which is why parent is
    // what gets bound.
    inflater.inflate(R.layout.rit_info_trein_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RitInfoTreinHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.nsLogo;
      ImageView nsLogo = ViewBindings.findChildViewById(rootView, id);
      if (nsLogo == null) {
        break missingId;
      }

      id = R.id.richting;
      TextView richting = ViewBindings.findChildViewById(rootView, id);
      if (richting == null) {
        break missingId;
      }

      id = R.id.ritNummer;
      TextView ritNummer = ViewBindings.findChildViewById(rootView, id);
      if (ritNummer == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // All four views were found, so the binding is returned and the error path below is skipped.
      return new RitInfoTreinHeaderViewBinding(rootView, nsLogo, richting, ritNummer, type);
    }
    // Example: if ritNummer is missing, id holds R.id.ritNummer when the block is left, and the
    // exception names that resource; type is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
