/*
 * Gives typed access to a train header's logo image and three texts (direction, ride number, type)
 * that are inflated directly into a caller-supplied parent. The parent itself becomes the root, so
 * getRoot returns the container passed in and the binding holds no separate layout view of its
 * own.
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

public final class TrainMaterialHeaderViewBinding implements ViewBinding {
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

  private TrainMaterialHeaderViewBinding(@NonNull View rootView, @NonNull ImageView nsLogo,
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
  public static TrainMaterialHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException named after
    // the argument, since bind is then run on the parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind finds the children
    // by searching parent.
    inflater.inflate(R.layout.train_material_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TrainMaterialHeaderViewBinding bind(@NonNull View rootView) {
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

      // rootView is kept as a plain View with no cast, so any container type is accepted.
      return new TrainMaterialHeaderViewBinding(rootView, nsLogo, richting, ritNummer, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
