/*
 * Shows a from/to route, with an optional via stop, as station names beside stop markers joined by
 * divider lines. On creation it inflates its layout, keeps the three views it resizes, and
 * resolves four pixel heights from XML attributes or dp defaults. update() then picks the with-via
 * or without-via heights, fills in the names, and colors the text, stops and dividers either with
 * the cancelled color or with their normal colors. Stations show their own set of names, while any
 * other location gets one formatted name used for every variant.
 */
package nl.ns.android.activity.reisplanner.reishistorie;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.formatting.LocatieFormatter;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.commonandroid.customviews.StationsNamenTextView;
import nl.ns.commonandroid.customviews.StopDividerView;
import nl.ns.commonandroid.customviews.StopView;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.font.FontCache;

public class VanNaarVia extends FrameLayout {
    /**
     * Default sizes, converted to pixels in initLayout. The with-via pair is larger because it has
     * to fit the extra via row.
     */
    public static final int DEFAULT_HEIGHT_ZONDER_VIA = 52;
    public static final int DEFAULT_STOP_DIVIDER_HEIGHT_ZONDER_VIA = 26;
    public static final int DEFAULT_HEIGHT_MET_VIA = 66;
    public static final int DEFAULT_DIVIDER_HEIGHT_MET_VIA = 40;

    private SuperAndroidQuery saq;
    private LocatieFormatter locatieFormatter;
    private View botjeHolder;
    private View stationHolder;
    private View stopDividerView;

    /**
     * -1 marks a height that is not yet resolved. initLayout checks each of the four afterwards
     * and replaces -1 with its default, so update never applies -1.
     */
    private int heightZonderVia = -1;
    private int heightMetVia = -1;
    private int stopDividerHeightMetVia = -1;
    private int stopDividerHeightZonderVia = -1;


    public VanNaarVia(Context context) {
        super(context);
        initLayout(context, null);
    }

    public VanNaarVia(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    private int getDividerColor(boolean vervallen) {
        return ContextCompat.getColor(getContext(), vervallen ? R.color.vervallenTextColor : R.color.ns_lichtblauw_alpha_40);
    }

    private Station.Namen getLocatieNamen(final Locatie locatie) {
        // Stations supply their own names. Any other location is formatted once, and allSame uses
        // that one string for every name variant.
        return locatie instanceof Station ? ((Station) locatie).getNamen() : Station.Namen.allSame(locatieFormatter.format(locatie));
    }

    private int getStopViewColor(boolean vervallen) {
        return ContextCompat.getColor(getContext(), vervallen ? R.color.vervallenTextColor : R.color.ns_lichtblauw);
    }

    private int getTextColor(boolean vervallen) {
        return ContextCompat.getColor(getContext(), vervallen ? R.color.vervallenTextColor : R.color.ns_new_blue);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        locatieFormatter = new LocatieFormatter(context);
        // The layout is inflated into this FrameLayout itself, and the query helper wraps the
        // result so child views can be looked up by id.
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.van_naar_via, this));
        botjeHolder = saq.id(R.id.botjeHolder).getView();
        stationHolder = saq.id(R.id.stationsHolder).getView();

        // The custom font is skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode()) {
            saq.id(R.id.via).getView(StationsNamenTextView.class).setTypeface(FontCache.getTypeFace(context, PrivateFonts.NsLight.getFontFile()));
        }
        stopDividerView = saq.id(R.id.stopDivider).getView(StopDividerView.class);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VanNaarVia);
            // Styleable indices map as follows: 0 is the with-via height, 3 the with-via divider,
            // 1 the without-via height and 2 the without-via divider. Each attribute falls back to
            // its own default when it is not set.
            heightMetVia = a.getDimensionPixelSize(0, ScreenDensityUtil.convertToPixels(DEFAULT_HEIGHT_MET_VIA, context));
            stopDividerHeightMetVia = a.getDimensionPixelSize(3, ScreenDensityUtil.convertToPixels(DEFAULT_DIVIDER_HEIGHT_MET_VIA, context));
            heightZonderVia = a.getDimensionPixelSize(1, ScreenDensityUtil.convertToPixels(DEFAULT_HEIGHT_ZONDER_VIA, context));
            stopDividerHeightZonderVia = a.getDimensionPixelSize(2, ScreenDensityUtil.convertToPixels(DEFAULT_STOP_DIVIDER_HEIGHT_ZONDER_VIA, context));
            a.recycle();
        }
        // With the one-argument constructor attrs is null, so all four fields are still -1 and get
        // their defaults here. Values already read from attributes skip these checks.
        if (stopDividerHeightMetVia == -1) {
            stopDividerHeightMetVia = ScreenDensityUtil.convertToPixels(DEFAULT_DIVIDER_HEIGHT_MET_VIA, context);
        }
        if (stopDividerHeightZonderVia == -1) {
            stopDividerHeightZonderVia = ScreenDensityUtil.convertToPixels(DEFAULT_STOP_DIVIDER_HEIGHT_ZONDER_VIA, context);
        }
        if (heightZonderVia == -1) {
            heightZonderVia = ScreenDensityUtil.convertToPixels(DEFAULT_HEIGHT_ZONDER_VIA, context);
        }
        if (heightMetVia == -1) {
            heightMetVia = ScreenDensityUtil.convertToPixels(DEFAULT_HEIGHT_MET_VIA, context);
        }
    }

    private void setHeight(int heightBotjeHolder, int stopDividerHeight) {
        // The casts require these three views to sit in a RelativeLayout; any other parent type
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) botjeHolder.getLayoutParams();
        layoutParams.height = heightBotjeHolder;
        botjeHolder.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) stopDividerView.getLayoutParams();
        layoutParams.height = stopDividerHeight;
        stopDividerView.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) stationHolder.getLayoutParams();
        // The station column is always three converted units taller than the stop column. For
        // example, if 3 converts to 6 px, a 104 px stop column gives a 110 px station column.
        layoutParams.height = heightBotjeHolder + ScreenDensityUtil.convertToPixels(3, getContext());
        stationHolder.setLayoutParams(layoutParams);
    }

    public void update(TravelRequest request, boolean vervallen) {
        // The via name and its divider are visible only when the request has a via location.
        // Otherwise they are gone and take no space.
        saq.id(R.id.via).visibleOrGone(request.getViaLocation() != null);
        saq.id(R.id.viaDivider).visibleOrGone(request.getViaLocation() != null);

        // Heights are reapplied on every update, so a reused view switches correctly between
        // requests with and without a via.
        if (request.getViaLocation() != null) {
            setHeight(heightMetVia, stopDividerHeightMetVia);
            saq.id(R.id.via).getView(StationsNamenTextView.class).setStationsNamen(getLocatieNamen(request.getViaLocation()));
        } else {
            setHeight(heightZonderVia, stopDividerHeightZonderVia);
        }

        saq.id(R.id.vertrek).getView(StationsNamenTextView.class).setStationsNamen(getLocatieNamen(request.getFromLocation()));
        // When vervallen is true, text, stops and both dividers all take the cancelled color.
        // Otherwise each takes its own normal color from the three getters above.
        saq.id(R.id.vertrek).getView(StationsNamenTextView.class).setTextColor(getTextColor(vervallen));
        saq.id(R.id.aankomst).getView(StationsNamenTextView.class).setStationsNamen(getLocatieNamen(request.getToLocation()));
        saq.id(R.id.aankomst).getView(StationsNamenTextView.class).setTextColor(getTextColor(vervallen));
        saq.id(R.id.vertrekStop).getView(StopView.class).setColor(getStopViewColor(vervallen));
        saq.id(R.id.aankomstStop).getView(StopView.class).setColor(getStopViewColor(vervallen));
        saq.id(R.id.stopDivider).getView(StopDividerView.class).setColor(getDividerColor(vervallen));
        saq.id(R.id.viaDivider).getView().setBackgroundColor(getDividerColor(vervallen));
    }
}
