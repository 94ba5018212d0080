/*
 * Binds an info row whose layout is inflated straight into a caller-supplied parent rather than
 * into a root of its own. inflate adds the layout's children to that parent and then calls bind on
 * the parent itself, so getRoot returns the parent and every field is found by searching the
 * parent's whole subtree. bind looks up eight children in a fixed order and keeps the id of the
 * current lookup, so the one that is missing can be named in the exception.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.vervoerder.ReisAdviesTransportTypeViewV5;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class OvReisdeelInfoRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ArrowView arrow;

  @NonNull
  public final TextViewExtended duur;

  @NonNull
  public final RelativeLayout infoHolder;

  @NonNull
  public final View ruler;

  @NonNull
  public final View rulerTop;

  @NonNull
  public final ReisAdviesTransportTypeViewV5 transportTypeImage;

  @NonNull
  public final FrameLayout transportTypeVervoerderHolder;

  @NonNull
  public final TextViewExtended transporttype;

  private OvReisdeelInfoRowBinding(@NonNull View rootView, @NonNull ArrowView arrow,
      @NonNull TextViewExtended duur, @NonNull RelativeLayout infoHolder, @NonNull View ruler,
      @NonNull View rulerTop, @NonNull ReisAdviesTransportTypeViewV5 transportTypeImage,
      @NonNull FrameLayout transportTypeVervoerderHolder,
      @NonNull TextViewExtended transporttype) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.duur = duur;
    this.infoHolder = infoHolder;
    this.ruler = ruler;
    this.rulerTop = rulerTop;
    this.transportTypeImage = transportTypeImage;
    this.transportTypeVervoerderHolder = transportTypeVervoerderHolder;
    this.transporttype = transporttype;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvReisdeelInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required: the two-argument inflate attaches the layout's views to it, and bind
    // then searches it. A null parent throws NullPointerException with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The return value is ignored. With a non-null root the inflater returns that same root, which
    // is the parent that bind receives on the next line.
    inflater.inflate(R.layout.ov_reisdeel_info_row, parent);
    return bind(parent);
  }

  @NonNull
  public static OvReisdeelInfoRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // For example, if arrow and duur resolve but infoHolder does not, id still holds
    // R.id.infoHolder at the break, and the exception names that resource.
    missingId: {
      id = R.id.arrow;
      ArrowView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.duur;
      TextViewExtended duur = rootView.findViewById(id);
      if (duur == null) {
        break missingId;
      }

      id = R.id.infoHolder;
      RelativeLayout infoHolder = rootView.findViewById(id);
      if (infoHolder == null) {
        break missingId;
      }

      id = R.id.ruler;
      View ruler = rootView.findViewById(id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.rulerTop;
      View rulerTop = rootView.findViewById(id);
      if (rulerTop == null) {
        break missingId;
      }

      id = R.id.transportTypeImage;
      ReisAdviesTransportTypeViewV5 transportTypeImage = rootView.findViewById(id);
      if (transportTypeImage == null) {
        break missingId;
      }

      id = R.id.transportTypeVervoerderHolder;
      FrameLayout transportTypeVervoerderHolder = rootView.findViewById(id);
      if (transportTypeVervoerderHolder == null) {
        break missingId;
      }

      id = R.id.transporttype;
      TextViewExtended transporttype = rootView.findViewById(id);
      if (transporttype == null) {
        break missingId;
      }

      // Unlike bindings that own their root, this passes rootView through uncast, since it may be
      // any View the caller supplied.
      return new OvReisdeelInfoRowBinding(rootView, arrow, duur, infoHolder, ruler, rulerTop,
          transportTypeImage, transportTypeVervoerderHolder, transporttype);
    }
    // getResourceName returns the full package:type/entry form, so the message names the id
    // together with its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
