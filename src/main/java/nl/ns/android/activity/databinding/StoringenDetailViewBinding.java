/*
 * Binds the storingen_detail_view layout, with a RelativeLayout root, to thirteen typed child
 * views: text views, layouts, a NestedScrollView, a button, a SwitchCompat and a BulletItem.
 * inflate creates the tree from the layout resource and delegates to bind. bind resolves the
 * thirteen ids in field order and stops at the first one that cannot be found, throwing with its
 * resource name. Otherwise it passes all of them, plus the root, to the private constructor. Later
 * code can read these final fields instead of searching the tree again.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.gepland.BulletItem;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StoringenDetailViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout advies;

  @NonNull
  public final ButtonExtended button;

  @NonNull
  public final LinearLayout card;

  /**
   * The lookup result is cast to NestedScrollView at assignment, so the element with this id must
   * be of that class or a subclass.
   */
  @NonNull
  public final NestedScrollView content;

  /**
   * A custom view type. A wrong element type at this id shows up as ClassCastException at the
   * assignment in bind, not as the missing-view exception.
   */
  @NonNull
  public final BulletItem extraReistijd;

  @NonNull
  public final TextViewExtended fase;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextViewExtended impactTekst;

  @NonNull
  public final TextViewExtended oorzaak;

  @NonNull
  public final TextViewExtended periode;

  @NonNull
  public final SwitchCompat subscribeToDisruption;

  @NonNull
  public final RelativeLayout test;

  @NonNull
  public final TextViewExtended traject;

  private StoringenDetailViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout advies,
      @NonNull ButtonExtended button, @NonNull LinearLayout card,
      @NonNull NestedScrollView content, @NonNull BulletItem extraReistijd,
      @NonNull TextViewExtended fase, @NonNull RelativeLayout header,
      @NonNull TextViewExtended impactTekst, @NonNull TextViewExtended oorzaak,
      @NonNull TextViewExtended periode, @NonNull SwitchCompat subscribeToDisruption,
      @NonNull RelativeLayout test, @NonNull TextViewExtended traject) {
    this.rootView = rootView;
    this.advies = advies;
    this.button = button;
    this.card = card;
    this.content = content;
    this.extraReistijd = extraReistijd;
    this.fase = fase;
    this.header = header;
    this.impactTekst = impactTekst;
    this.oorzaak = oorzaak;
    this.periode = periode;
    this.subscribeToDisruption = subscribeToDisruption;
    this.test = test;
    this.traject = traject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoringenDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root, equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoringenDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs to cast to RelativeLayout. The parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.storingen_detail_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoringenDetailViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the block can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.advies;
      LinearLayout advies = rootView.findViewById(id);
      if (advies == null) {
        break missingId;
      }

      id = R.id.button;
      ButtonExtended button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.extraReistijd;
      BulletItem extraReistijd = rootView.findViewById(id);
      if (extraReistijd == null) {
        break missingId;
      }

      id = R.id.fase;
      TextViewExtended fase = rootView.findViewById(id);
      if (fase == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.impactTekst;
      TextViewExtended impactTekst = rootView.findViewById(id);
      if (impactTekst == null) {
        break missingId;
      }

      id = R.id.oorzaak;
      TextViewExtended oorzaak = rootView.findViewById(id);
      if (oorzaak == null) {
        break missingId;
      }

      id = R.id.periode;
      TextViewExtended periode = rootView.findViewById(id);
      if (periode == null) {
        break missingId;
      }

      id = R.id.subscribeToDisruption;
      // Example: if every view up to periode is found but subscribeToDisruption is not, the block
      // exits here and test and traject are never looked up.
      SwitchCompat subscribeToDisruption = rootView.findViewById(id);
      if (subscribeToDisruption == null) {
        break missingId;
      }

      id = R.id.test;
      RelativeLayout test = rootView.findViewById(id);
      if (test == null) {
        break missingId;
      }

      id = R.id.traject;
      TextViewExtended traject = rootView.findViewById(id);
      if (traject == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout root is a
      // RelativeLayout.
      return new StoringenDetailViewBinding((RelativeLayout) rootView, advies, button, card,
          content, extraReistijd, fase, header, impactTekst, oorzaak, periode,
          subscribeToDisruption, test, traject);
    }
    // The message carries the resource name, so a layout edit that drops or renames an id shows
    // which one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
