/*
 * Binds the prijs_abonnementen_tab layout to typed fields for its root LinearLayout, twelve
 * TextViewExtended children and a plain View called filler. Nine of the text views form three
 * groups sharing the prefixes businessCard, jaarTraject and maandTraject, each made of a base view
 * plus EersteKlas and TweedeKlas variants. The other three are two class labels and a disclaimer.
 * inflate builds the tree without attaching it, optionally adds it to the parent, and hands it to
 * bind. bind looks up all thirteen children by ID in alphabetical order and throws a
 * NullPointerException naming the first one not found, so the constructor only ever receives a
 * complete set.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PrijsAbonnementenTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended businessCard;

  @NonNull
  public final TextViewExtended businessCardEersteKlas;

  @NonNull
  public final TextViewExtended businessCardTweedeKlas;

  @NonNull
  public final TextViewExtended disclaimer;

  @NonNull
  public final TextViewExtended eersteKlasseLabel;

  /**
   * filler is typed as a plain View, unlike its siblings, so a view of any class carrying this ID
   * satisfies the lookup.
   */
  @NonNull
  public final View filler;

  @NonNull
  public final TextViewExtended jaarTraject;

  @NonNull
  public final TextViewExtended jaarTrajectEersteKlas;

  @NonNull
  public final TextViewExtended jaarTrajectTweedeKlas;

  @NonNull
  public final TextViewExtended maandTraject;

  @NonNull
  public final TextViewExtended maandTrajectEersteKlas;

  @NonNull
  public final TextViewExtended maandTrajectTweedeKlas;

  @NonNull
  public final TextViewExtended tweedeKlasseLabel;

  /**
   * Parameters follow the same order as the lookups in bind. With thirteen children of mostly the
   * same type, swapping two arguments would still compile and bind the wrong views without any
   * error.
   */
  private PrijsAbonnementenTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended businessCard, @NonNull TextViewExtended businessCardEersteKlas,
      @NonNull TextViewExtended businessCardTweedeKlas, @NonNull TextViewExtended disclaimer,
      @NonNull TextViewExtended eersteKlasseLabel, @NonNull View filler,
      @NonNull TextViewExtended jaarTraject, @NonNull TextViewExtended jaarTrajectEersteKlas,
      @NonNull TextViewExtended jaarTrajectTweedeKlas, @NonNull TextViewExtended maandTraject,
      @NonNull TextViewExtended maandTrajectEersteKlas,
      @NonNull TextViewExtended maandTrajectTweedeKlas, @NonNull TextViewExtended tweedeKlasseLabel) {
    this.rootView = rootView;
    this.businessCard = businessCard;
    this.businessCardEersteKlas = businessCardEersteKlas;
    this.businessCardTweedeKlas = businessCardTweedeKlas;
    this.disclaimer = disclaimer;
    this.eersteKlasseLabel = eersteKlasseLabel;
    this.filler = filler;
    this.jaarTraject = jaarTraject;
    this.jaarTrajectEersteKlas = jaarTrajectEersteKlas;
    this.jaarTrajectTweedeKlas = jaarTrajectTweedeKlas;
    this.maandTraject = maandTraject;
    this.maandTrajectEersteKlas = maandTrajectEersteKlas;
    this.maandTrajectTweedeKlas = maandTrajectTweedeKlas;
    this.tweedeKlasseLabel = tweedeKlasseLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrijsAbonnementenTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrijsAbonnementenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater returns the inflated root itself
    // rather than the parent; the addView below performs attachment when requested.
    View root = inflater.inflate(R.layout.prijs_abonnementen_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrijsAbonnementenTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom, so when several IDs are absent the exception reports only the
      // earliest one in this order. For example, with both disclaimer and filler missing, the
      // message names disclaimer.
      id = R.id.businessCard;
      TextViewExtended businessCard = rootView.findViewById(id);
      if (businessCard == null) {
        break missingId;
      }

      id = R.id.businessCardEersteKlas;
      TextViewExtended businessCardEersteKlas = rootView.findViewById(id);
      if (businessCardEersteKlas == null) {
        break missingId;
      }

      id = R.id.businessCardTweedeKlas;
      TextViewExtended businessCardTweedeKlas = rootView.findViewById(id);
      if (businessCardTweedeKlas == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextViewExtended disclaimer = rootView.findViewById(id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.eersteKlasseLabel;
      TextViewExtended eersteKlasseLabel = rootView.findViewById(id);
      if (eersteKlasseLabel == null) {
        break missingId;
      }

      // filler goes through the same null check as the text views, so it must be present in the
      // layout for binding to succeed, even though nothing else is required of it.
      id = R.id.filler;
      View filler = rootView.findViewById(id);
      if (filler == null) {
        break missingId;
      }

      id = R.id.jaarTraject;
      TextViewExtended jaarTraject = rootView.findViewById(id);
      if (jaarTraject == null) {
        break missingId;
      }

      id = R.id.jaarTrajectEersteKlas;
      TextViewExtended jaarTrajectEersteKlas = rootView.findViewById(id);
      if (jaarTrajectEersteKlas == null) {
        break missingId;
      }

      id = R.id.jaarTrajectTweedeKlas;
      TextViewExtended jaarTrajectTweedeKlas = rootView.findViewById(id);
      if (jaarTrajectTweedeKlas == null) {
        break missingId;
      }

      id = R.id.maandTraject;
      TextViewExtended maandTraject = rootView.findViewById(id);
      if (maandTraject == null) {
        break missingId;
      }

      id = R.id.maandTrajectEersteKlas;
      TextViewExtended maandTrajectEersteKlas = rootView.findViewById(id);
      if (maandTrajectEersteKlas == null) {
        break missingId;
      }

      id = R.id.maandTrajectTweedeKlas;
      TextViewExtended maandTrajectTweedeKlas = rootView.findViewById(id);
      if (maandTrajectTweedeKlas == null) {
        break missingId;
      }

      id = R.id.tweedeKlasseLabel;
      TextViewExtended tweedeKlasseLabel = rootView.findViewById(id);
      if (tweedeKlasseLabel == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // surfaces as a ClassCastException once all thirteen children have been found.
      return new PrijsAbonnementenTabBinding((LinearLayout) rootView, businessCard,
          businessCardEersteKlas, businessCardTweedeKlas, disclaimer, eersteKlasseLabel, filler,
          jaarTraject, jaarTrajectEersteKlas, jaarTrajectTweedeKlas, maandTraject,
          maandTrajectEersteKlas, maandTrajectTweedeKlas, tweedeKlasseLabel);
    }
    // getResourceName turns the integer ID into its full package:type/entry form, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
