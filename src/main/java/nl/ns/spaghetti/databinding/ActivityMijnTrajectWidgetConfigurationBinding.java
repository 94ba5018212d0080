/*
 * Gives typed access to the views of the activity_mijn_traject_widget_configuration layout: a
 * toolbar, from and to location rows with their labels, texts and images, a vanNaar view, and two
 * buttons. Both inflate overloads route through bind, which walks twelve ids in a fixed order and
 * stops at the first that is absent. Only a complete set of views reaches the private constructor,
 * so every public field is non-null for the binding's lifetime. The root is kept as a
 * RelativeLayout, a type that bind imposes by cast.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class ActivityMijnTrajectWidgetConfigurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton annuleerToevoegenTraject;

  @NonNull
  public final LinearLayout fromLocationLayout;

  @NonNull
  public final TextView naarLabel;

  @NonNull
  public final TextView naarLocatieText;

  @NonNull
  public final MaterialButton opslaanTraject;

  @NonNull
  public final ImageView plaatjeLocatieNaar;

  @NonNull
  public final ImageView plaatjeLocatieVan;

  @NonNull
  public final LinearLayout toLocationLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView vanLabel;

  /**
   * Declared as plain View, so the lookup accepts any view type under this id, and callers get no
   * widget-specific methods without casting.
   */
  @NonNull
  public final View vanNaar;

  @NonNull
  public final TextView vanStationstekst;

  /**
   * Parameter order matches the order in which bind resolves the views, sorted by field name;
   * several parameters share a type, so a swapped argument would still compile and silently bind
   * the wrong view.
   */
  private ActivityMijnTrajectWidgetConfigurationBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton annuleerToevoegenTraject,
      @NonNull LinearLayout fromLocationLayout, @NonNull TextView naarLabel,
      @NonNull TextView naarLocatieText, @NonNull MaterialButton opslaanTraject,
      @NonNull ImageView plaatjeLocatieNaar, @NonNull ImageView plaatjeLocatieVan,
      @NonNull LinearLayout toLocationLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView vanLabel, @NonNull View vanNaar, @NonNull TextView vanStationstekst) {
    this.rootView = rootView;
    this.annuleerToevoegenTraject = annuleerToevoegenTraject;
    this.fromLocationLayout = fromLocationLayout;
    this.naarLabel = naarLabel;
    this.naarLocatieText = naarLocatieText;
    this.opslaanTraject = opslaanTraject;
    this.plaatjeLocatieNaar = plaatjeLocatieNaar;
    this.plaatjeLocatieVan = plaatjeLocatieVan;
    this.toLocationLayout = toLocationLayout;
    this.toolbar = toolbar;
    this.vanLabel = vanLabel;
    this.vanNaar = vanNaar;
    this.vanStationstekst = vanStationstekst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMijnTrajectWidgetConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to resolve against, and
    // the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMijnTrajectWidgetConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the inflater returns the layout root instead of
    // parent; attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.activity_mijn_traject_widget_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMijnTrajectWidgetConfigurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; if toolbar and vanLabel are both missing, the first eight
      // succeed, the toolbar lookup breaks out and vanLabel is never searched, so only toolbar is
      // reported.
      id = R.id.annuleerToevoegenTraject;
      MaterialButton annuleerToevoegenTraject = ViewBindings.findChildViewById(rootView, id);
      if (annuleerToevoegenTraject == null) {
        break missingId;
      }

      id = R.id.fromLocationLayout;
      LinearLayout fromLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLocationLayout == null) {
        break missingId;
      }

      id = R.id.naarLabel;
      TextView naarLabel = ViewBindings.findChildViewById(rootView, id);
      if (naarLabel == null) {
        break missingId;
      }

      id = R.id.naarLocatieText;
      TextView naarLocatieText = ViewBindings.findChildViewById(rootView, id);
      if (naarLocatieText == null) {
        break missingId;
      }

      id = R.id.opslaanTraject;
      MaterialButton opslaanTraject = ViewBindings.findChildViewById(rootView, id);
      if (opslaanTraject == null) {
        break missingId;
      }

      id = R.id.plaatjeLocatieNaar;
      ImageView plaatjeLocatieNaar = ViewBindings.findChildViewById(rootView, id);
      if (plaatjeLocatieNaar == null) {
        break missingId;
      }

      id = R.id.plaatjeLocatieVan;
      ImageView plaatjeLocatieVan = ViewBindings.findChildViewById(rootView, id);
      if (plaatjeLocatieVan == null) {
        break missingId;
      }

      id = R.id.toLocationLayout;
      LinearLayout toLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLocationLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vanLabel;
      TextView vanLabel = ViewBindings.findChildViewById(rootView, id);
      if (vanLabel == null) {
        break missingId;
      }

      id = R.id.vanNaar;
      // Any View with this id satisfies the check, since only its presence matters here.
      View vanNaar = ViewBindings.findChildViewById(rootView, id);
      if (vanNaar == null) {
        break missingId;
      }

      id = R.id.vanStationstekst;
      TextView vanStationstekst = ViewBindings.findChildViewById(rootView, id);
      if (vanStationstekst == null) {
        break missingId;
      }

      // All twelve references are non-null at this point; the RelativeLayout cast fails with a
      // ClassCastException if the layout root is another type.
      return new ActivityMijnTrajectWidgetConfigurationBinding((RelativeLayout) rootView,
          annuleerToevoegenTraject, fromLocationLayout, naarLabel, naarLocatieText,
          opslaanTraject, plaatjeLocatieNaar, plaatjeLocatieVan, toLocationLayout, toolbar,
          vanLabel, vanNaar, vanStationstekst);
    }
    // id still holds the value assigned just before the failing lookup, which getResourceName
    // turns into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
