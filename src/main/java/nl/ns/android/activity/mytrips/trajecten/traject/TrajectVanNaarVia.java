/*
 * Custom RelativeLayout showing a saved route's departure, arrival and optional via location. It
 * inflates its layout once and is then refilled by update(). update() toggles the via row, lets
 * renderVertrek and renderAankomst set names, detail lines, icons and text color, and finally
 * sizes the divider between the stops through StopDividerConfiguration. The views cached in
 * initLayout and the SuperAndroidQuery built there are shared by all render methods. All text
 * switches to the vervallen color when the given ReisMogelijkheid vervalt().
 */
package nl.ns.android.activity.mytrips.trajecten.traject;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.commonandroid.CircularDrawable;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter;
import nl.ns.android.domein.autocomplete.Type;
import nl.ns.commonandroid.customviews.StationsNamenTextView;
import nl.ns.commonandroid.customviews.StopDividerView;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.font.FontCache;

public class TrajectVanNaarVia extends RelativeLayout {

    /**
     * Query helper bound to the inflated view; every id lookup in this class goes through it.
     */
    private SuperAndroidQuery saq;

    /**
     * Default stop markers, hidden when the matching end shows its own image.
     */
    private View vertrekStopView;
    private View aankomstStopView;

    /**
     * Hold a location's own image, drawn circular, or the nearby-station icon in place of the stop
     * marker.
     */
    private ImageView vertrekImageView;
    private ImageView aankomstImageView;

    /**
     * Divider between the two stops; its height and top margin are rewritten on every update.
     */
    private StopDividerView stopDividerView;

    public TrajectVanNaarVia(Context context) {
        super(context);
        initLayout(context, null);
    }

    public TrajectVanNaarVia(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    /**
     * van, naar and bestVolgende are dereferenced directly, so they must be non-null; via is
     * optional. The divider is configured last, from the same van and naar locations the render
     * methods used.
     */
    public void update(Traject traject, ReisMogelijkheid bestVolgende) {
        saq.id(R.id.via).visibleOrGone(traject.getVia().isPresent());
        saq.id(R.id.viaDivider).visibleOrGone(traject.getVia().isPresent());

        // Via text is only filled when present; otherwise the row and its divider were just set to
        // gone above.
        if (traject.getVia().isPresent()) {
            // The Optional's content is cast to AutoCompleteLocation, so via must hold that type.
            saq.id(R.id.via).getView(StationsNamenTextView.class).setStationsNamen(getLocatieNamen((AutoCompleteLocation) traject.getVia().get()));
            saq.id(R.id.via).textColor(TrajectTextColorHelper.getTextColor(getContext(), bestVolgende));
        }

        renderVertrek(traject.getVan(), bestVolgende);
        renderAankomst(traject.getNaar(), bestVolgende);

        applyConfiguration(StopDividerConfiguration.create(traject.getVan(), traject.getNaar()));
    }

    /**
     * Reuses the divider's existing RelativeLayout params and sets them back, so the new height
     * and margin apply on the next layout pass.
     */
    private void applyConfiguration(StopDividerConfiguration configuration) {
        LayoutParams layoutParams = (LayoutParams) stopDividerView.getLayoutParams();
        layoutParams.height = configuration.stopDidividerHeight;
        layoutParams.topMargin = configuration.stopDividerMarginTop;
        stopDividerView.setLayoutParams(layoutParams);
    }

    /**
     * Stations keep the full name set of the adapted Station; any other location repeats its
     * single getName() in all three name slots.
     */
    private Station.Namen getLocatieNamen(AutoCompleteLocation autoCompleteLocationAdapter) {
        if (autoCompleteLocationAdapter instanceof StationAutoCompleteAdapter) {
            return ((StationAutoCompleteAdapter) autoCompleteLocationAdapter).getAdaptee().getNamen();
        } else {
            return new Station.Namen(autoCompleteLocationAdapter.getName(), autoCompleteLocationAdapter.getName(), autoCompleteLocationAdapter.getName());
        }
    }

    /**
     * Sets both text colors first, then picks one of three naming cases.
     */
    private void renderVertrek(AutoCompleteLocation vertrek, ReisMogelijkheid bestVolgende) {
        saq.id(R.id.vertrekNaam).textColor(TrajectTextColorHelper.getTextColor(getContext(), bestVolgende));
        saq.id(R.id.vertrekDetails).textColor(TrajectTextColorHelper.getTextColor(getContext(), bestVolgende));

        // A location with its own image swaps the stop marker for a circular rendering of it;
        // without an image these views are left as they were.
        if (vertrek.getImage() != null) {
            vertrekImageView.setVisibility(VISIBLE);
            vertrekStopView.setVisibility(GONE);
            vertrekImageView.setImageDrawable(new CircularDrawable(vertrek.getImage()));
        }
        // Details show only for a my-location entry that has a name; the STATION_NEARBY branch
        // below forces them visible regardless.
        saq.id(R.id.vertrekDetails).visibleOrGone(vertrek.isMyLocation() && !vertrek.isMijnLocatieZonderNaam());
        // Case order: an unnamed my-location shows only getName(); a nearby station shows its
        // name, a fixed nearby caption and the nearby icon; anything else shows
        // getMijnLocatieNaam() above getName().
        if (vertrek.isMijnLocatieZonderNaam()) {
            saq.id(R.id.vertrekNaam).getView(StationsNamenTextView.class).setStationsNamen(Station.Namen.allSame(vertrek.getName()));
        } else if (vertrek.getType() == Type.STATION_NEARBY) {
            saq.id(R.id.vertrekNaam).getView(StationsNamenTextView.class).setStationsNamen(Station.Namen.allSame(vertrek.getName()));
            saq.id(R.id.vertrekDetails).getView(StationsNamenTextView.class).setStationsNamen(Station.Namen.allSame(getContext().getString(R.string.auto_suggest_station_nearby)));
            saq.id(R.id.vertrekDetails).visible();
            vertrekImageView.setVisibility(VISIBLE);
            vertrekImageView.setImageResource(R.drawable.icon_station_nearby);
        } else {
            saq.id(R.id.vertrekNaam).getView(StationsNamenTextView.class).setStationsNamen(Station.Namen.allSame(vertrek.getMijnLocatieNaam()));
            saq.id(R.id.vertrekDetails).getView(StationsNamenTextView.class).setStationsNamen(Station.Namen.allSame(vertrek.getName()));
        }
    }

    /**
     * Same steps as renderVertrek but with two cases only; there is no STATION_NEARBY branch, so
     * such an arrival takes the getMijnLocatieNaam()/getName() case.
     */
    private void renderAankomst(AutoCompleteLocation aankomst, ReisMogelijkheid bestVolgende) {
        saq.id(R.id.aankomstNaam).textColor(TrajectTextColorHelper.getTextColor(getContext(), bestVolgende));
        saq.id(R.id.aankomstDetails).textColor(TrajectTextColorHelper.getTextColor(getContext(), bestVolgende));

        if (aankomst.getImage() != null) {
            aankomstImageView.setVisibility(VISIBLE);
            aankomstStopView.setVisibility(GONE);
            aankomstImageView.setImageDrawable(new CircularDrawable(aankomst.getImage()));
        }
        saq.id(R.id.aankomstDetails).visibleOrGone(aankomst.isMyLocation() && !aankomst.isMijnLocatieZonderNaam());
        if (aankomst.isMijnLocatieZonderNaam()) {
            saq.id(R.id.aankomstNaam).getView(StationsNamenTextView.class).setStationsNamen(Station.Namen.allSame(aankomst.getName()));
        } else {
            saq.id(R.id.aankomstNaam).getView(StationsNamenTextView.class).setStationsNamen(Station.Namen.allSame(aankomst.getMijnLocatieNaam()));
            saq.id(R.id.aankomstDetails).getView(StationsNamenTextView.class).setStationsNamen(Station.Namen.allSame(aankomst.getName()));
        }
    }

    /**
     * Inflates traject_van_naar_via straight into this layout and caches the views the render
     * methods toggle; both constructors run it before any update().
     */
    private void initLayout(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.traject_van_naar_via, this);

        saq = new SuperAndroidQuery(view);
        vertrekStopView = saq.id(R.id.vertrekStop).getView();
        vertrekImageView = saq.id(R.id.vertrekImage).getImageView();
        aankomstStopView = saq.id(R.id.aankomstStop).getView();
        aankomstImageView = saq.id(R.id.aankomstImage).getImageView();
        stopDividerView = saq.id(R.id.stopDivider).getView(StopDividerView.class);

        // isInEditMode() is true in the layout editor preview, so the Roboto Light typeface is
        // only loaded when running on a device.
        if(!isInEditMode()) {
            Typeface typeFace = FontCache.getTypeFace(context, PrivateFonts.Roboto_Light.getFontFile());
            saq.id(R.id.via).getView(StationsNamenTextView.class).setTypeface(typeFace);
        }
    }

    /**
     * Divider geometry per combination of departure and arrival marker. IMAGE_STOP and IMAGE_IMAGE
     * share values, so once the departure has an image the arrival no longer changes the result.
     */
    private enum StopDividerConfiguration {
        STOP_STOP(34, 15),
        IMAGE_STOP(28, 22),
        STOP_IMAGE(32, 15),
        IMAGE_IMAGE(28, 22);

        private final int stopDidividerHeight;
        private final int stopDividerMarginTop;

        /**
         * Arguments are dp values converted to pixels once, when the enum class initialises,
         * through the application context; that context must exist before first use, and later
         * density changes are not reflected.
         */
        StopDividerConfiguration(int stopDidividerHeight, int stopDidividerMarginTop) {
            this.stopDidividerHeight = ScreenDensityUtil.convertToPixels(stopDidividerHeight, ReisplannerApplication.getAppContext());
            this.stopDividerMarginTop = ScreenDensityUtil.convertToPixels(stopDidividerMarginTop, ReisplannerApplication.getAppContext());
        }

        /**
         * Example: a plain departure with an arrival that has an image gives STOP_IMAGE, a 32 dp
         * divider with a 15 dp top margin. Neither end having an image falls through to STOP_STOP,
         * 34 dp and 15 dp.
         */
        public static StopDividerConfiguration create(AutoCompleteLocation vertrek, AutoCompleteLocation aankomst) {
            if (hasImage(vertrek) == false && hasImage(aankomst) == true) {
                return STOP_IMAGE;
            } else if (hasImage(vertrek) == true && hasImage(aankomst) == false) {
                return IMAGE_STOP;
            } else if (hasImage(vertrek) == true && hasImage(aankomst) == true) {
                return IMAGE_IMAGE;
            } else {
                return STOP_STOP;
            }
        }

        /**
         * A STATION_NEARBY location counts as having an image even when getImage() is null,
         * matching renderVertrek, which shows the nearby icon for it.
         */
        private static boolean hasImage(AutoCompleteLocation locatie) {
            return locatie.getImage() != null || locatie.getType() == Type.STATION_NEARBY;
        }
    }
}
