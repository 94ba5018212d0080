/*
 * Holds typed references to the views of the reisadvies_view layout, so callers can reach its
 * cards, lists, buttons and footer without their own findViewById calls. inflate expands the
 * layout into the given parent and then passes that parent to bind, so the binding's root is the
 * parent itself rather than a new top-level view. bind searches a root for all sixteen child views
 * by id and builds the binding only when every one is found; otherwise it throws, so a returned
 * binding never has a null field. The private constructor sets each final field once and is
 * reached only through bind.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.ReisDelenLayout;
import nl.ns.android.activity.reisplanner.commonv5.cards.ReisMogelijkheidActionsCard;
import nl.ns.android.activity.reisplanner.commonv5.cards.ReisMogelijkheidSummaryCard;
import nl.ns.android.activity.reisplanner.commonv5.cards.StationSummaryCard;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.PrijzenCard;
import nl.ns.android.activity.reisplanner.commonv5.cards.weather.ReisAdviesWeatherCard;
import nl.ns.android.activity.reisplanner.commonv5.pas.ReisAssistentieButtonView;
import nl.ns.android.activity.reisplanner.views.reisadvies.Co2InfoView;
import nl.ns.android.ui.reismogelijkheid.TripRegisterJourneyCardView;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * Instances exist only after a full, successful lookup in bind, so every public field may be used
 * without null checks.
 */
public final class ReisadviesViewBinding implements ViewBinding {
  /**
   * The view that was searched in bind. When the binding came from inflate, this is the parent
   * group the layout was attached to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ReisMogelijkheidActionsCard actions;

  @NonNull
  public final Co2InfoView co2Info;

  @NonNull
  public final LinearLayout meldingenLijst;

  @NonNull
  public final TextViewExtended messageCannotBook;

  @NonNull
  public final ImageView ov9292Footer;

  @NonNull
  public final ButtonExtended pasBoeken;

  @NonNull
  public final LinearLayout pasMeldingenLijst;

  @NonNull
  public final PrijzenCard prijsView;

  @NonNull
  public final LinearLayout reisAdviesEhijr;

  @NonNull
  public final ReisAdviesWeatherCard reisAdviesWeather;

  @NonNull
  public final ReisAssistentieButtonView reisAssistentieButton;

  @NonNull
  public final ReisDelenLayout reisDelenLayout;

  @NonNull
  public final StationSummaryCard stationSummaryCard;

  @NonNull
  public final ReisMogelijkheidSummaryCard summary;

  @NonNull
  public final FrameLayout summaryHolder;

  @NonNull
  public final TripRegisterJourneyCardView tripRegisterJourneyCardView;

  /**
   * Private so that bind is the only caller, which means every argument has already been checked
   * for null.
   */
  private ReisadviesViewBinding(@NonNull View rootView, @NonNull ReisMogelijkheidActionsCard actions,
      @NonNull Co2InfoView co2Info, @NonNull LinearLayout meldingenLijst,
      @NonNull TextViewExtended messageCannotBook, @NonNull ImageView ov9292Footer,
      @NonNull ButtonExtended pasBoeken, @NonNull LinearLayout pasMeldingenLijst,
      @NonNull PrijzenCard prijsView, @NonNull LinearLayout reisAdviesEhijr,
      @NonNull ReisAdviesWeatherCard reisAdviesWeather,
      @NonNull ReisAssistentieButtonView reisAssistentieButton,
      @NonNull ReisDelenLayout reisDelenLayout, @NonNull StationSummaryCard stationSummaryCard,
      @NonNull ReisMogelijkheidSummaryCard summary, @NonNull FrameLayout summaryHolder,
      @NonNull TripRegisterJourneyCardView tripRegisterJourneyCardView) {
    this.rootView = rootView;
    this.actions = actions;
    this.co2Info = co2Info;
    this.meldingenLijst = meldingenLijst;
    this.messageCannotBook = messageCannotBook;
    this.ov9292Footer = ov9292Footer;
    this.pasBoeken = pasBoeken;
    this.pasMeldingenLijst = pasMeldingenLijst;
    this.prijsView = prijsView;
    this.reisAdviesEhijr = reisAdviesEhijr;
    this.reisAdviesWeather = reisAdviesWeather;
    this.reisAssistentieButton = reisAssistentieButton;
    this.reisDelenLayout = reisDelenLayout;
    this.stationSummaryCard = stationSummaryCard;
    this.summary = summary;
    this.summaryHolder = summaryHolder;
    this.tripRegisterJourneyCardView = tripRegisterJourneyCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the searched root unchanged. After inflate this is the caller's own parent, so
    // removing or reusing it affects more than this layout.
    return rootView;
  }

  @NonNull
  public static ReisadviesViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because parent is both where the layout is attached and the root that bind
    // searches. Without this check, a null parent would fail later and less clearly.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent. Its return value is ignored
    // because the lookups below search parent directly.
    inflater.inflate(R.layout.reisadvies_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ReisadviesViewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its id.
    int id;
    // A failed lookup leaves this block through break, with id still holding the view that was not
    // found. Only reaching the end of the block returns a binding. Example: if actions and co2Info
    // are found but meldingenLijst is not, id equals R.id.meldingenLijst when control leaves.
    missingId: {
      // Each id is stored in the shared variable before its lookup so that the error can name that
      // exact view. When several views are missing, the order of these steps decides which one is
      // reported.
      id = R.id.actions;
      // findViewById is generic, so the cast happens here. A view with this id but of another type
      // causes a ClassCastException, not the missing-view error.
      ReisMogelijkheidActionsCard actions = rootView.findViewById(id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.co2Info;
      Co2InfoView co2Info = rootView.findViewById(id);
      if (co2Info == null) {
        break missingId;
      }

      id = R.id.meldingenLijst;
      LinearLayout meldingenLijst = rootView.findViewById(id);
      if (meldingenLijst == null) {
        break missingId;
      }

      id = R.id.message_cannot_book;
      TextViewExtended messageCannotBook = rootView.findViewById(id);
      if (messageCannotBook == null) {
        break missingId;
      }

      id = R.id.ov9292Footer;
      ImageView ov9292Footer = rootView.findViewById(id);
      if (ov9292Footer == null) {
        break missingId;
      }

      id = R.id.pas_boeken;
      ButtonExtended pasBoeken = rootView.findViewById(id);
      if (pasBoeken == null) {
        break missingId;
      }

      id = R.id.pas_meldingenLijst;
      LinearLayout pasMeldingenLijst = rootView.findViewById(id);
      if (pasMeldingenLijst == null) {
        break missingId;
      }

      id = R.id.prijsView;
      PrijzenCard prijsView = rootView.findViewById(id);
      if (prijsView == null) {
        break missingId;
      }

      id = R.id.reisAdviesEhijr;
      LinearLayout reisAdviesEhijr = rootView.findViewById(id);
      if (reisAdviesEhijr == null) {
        break missingId;
      }

      id = R.id.reisAdviesWeather;
      ReisAdviesWeatherCard reisAdviesWeather = rootView.findViewById(id);
      if (reisAdviesWeather == null) {
        break missingId;
      }

      id = R.id.reisAssistentieButton;
      ReisAssistentieButtonView reisAssistentieButton = rootView.findViewById(id);
      if (reisAssistentieButton == null) {
        break missingId;
      }

      id = R.id.reisDelenLayout;
      ReisDelenLayout reisDelenLayout = rootView.findViewById(id);
      if (reisDelenLayout == null) {
        break missingId;
      }

      id = R.id.stationSummaryCard;
      StationSummaryCard stationSummaryCard = rootView.findViewById(id);
      if (stationSummaryCard == null) {
        break missingId;
      }

      id = R.id.summary;
      ReisMogelijkheidSummaryCard summary = rootView.findViewById(id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.summaryHolder;
      FrameLayout summaryHolder = rootView.findViewById(id);
      if (summaryHolder == null) {
        break missingId;
      }

      id = R.id.tripRegisterJourneyCardView;
      TripRegisterJourneyCardView tripRegisterJourneyCardView = rootView.findViewById(id);
      if (tripRegisterJourneyCardView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. meldingenLijst, pasMeldingenLijst
      // and reisAdviesEhijr are all LinearLayout, so swapping two of them would still compile but
      // bind the wrong views.
      return new ReisadviesViewBinding(rootView, actions, co2Info, meldingenLijst,
          messageCannotBook, ov9292Footer, pasBoeken, pasMeldingenLijst, prijsView,
          reisAdviesEhijr, reisAdviesWeather, reisAssistentieButton, reisDelenLayout,
          stationSummaryCard, summary, summaryHolder, tripRegisterJourneyCardView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method either returns a complete binding or throws here; it never returns a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
