/*
 * Shows a time with an optional signed delay beside or below it, using the tijd and vertraging
 * text views of the treintijdview layout. createLayout applies the XML text sizes, font padding
 * and negative-delay colour, and in a vertical layout pulls the delay up under the time. update is
 * the main entry: it sets the time text, shows or hides the delay, picks bold or light fonts and
 * colours both parts, greyed when vervallen is true. The colour setters act directly on the text
 * views, so the next update call overrides what they set.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import hirondelle.date4j.DateTime;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class TreinTijdView extends LinearLayout {
    private static final int VERVALLEN_TEXT_COLOR = R.color.outGreyed;
    private static final int NORMAL_TEXT_COLOR = R.color.ns_blauw;
    /**
     * Colour for positive delays; negative delays use negatieveVertragingTextColor, which the
     * treintijd_negatieve_vertraging_color attribute can replace.
     */
    private int vertragingTextColor;
    private int negatieveVertragingTextColor;
    private TextViewExtended tijdTextView;
    private TextViewExtended vertragingTextView;

    public TreinTijdView(Context context) {
        super(context);
        createLayout(context, null);
    }

    public TreinTijdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createLayout(context, attrs);
    }

    private void createLayout(Context context, AttributeSet attrs) {
        inflate(context, R.layout.treintijdview, this);
        final SuperAndroidQuery rootQuery = new SuperAndroidQuery(this);
        tijdTextView = rootQuery.id(R.id.tijd).getView(TextViewExtended.class);
        vertragingTextView = rootQuery.id(R.id.vertraging).getView(TextViewExtended.class);

        vertragingTextColor = context.getResources().getColor(R.color.ns_rood);
        negatieveVertragingTextColor = context.getResources().getColor(R.color.negatieveVertraging);

        // Without attrs, as in the one-argument constructor, the text sizes and padding from the
        // layout are kept.
        if (!isInEditMode() && attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TreinTijdView);
            tijdTextView.setIncludeFontPadding(a.getBoolean(R.styleable.TreinTijdView_treintijd_includeFontPadding, true));

            // The defaults of 16 and 14 are converted to pixels by ScreenDensityUtil, and sizes
            // are set in pixel units so they are not scaled again.
            final float tijdTextSize = a.getDimensionPixelSize(R.styleable.TreinTijdView_treintijd_tijd_textsize, ScreenDensityUtil.convertToPixels(16f, context));
            tijdTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tijdTextSize);
            final float vertragingTextSize = a.getDimensionPixelSize(R.styleable.TreinTijdView_treintijd_vertraging_textsize, ScreenDensityUtil.convertToPixels(14f, context));
            vertragingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, vertragingTextSize);

            negatieveVertragingTextColor = a.getColor(R.styleable.TreinTijdView_treintijd_negatieve_vertraging_color, negatieveVertragingTextColor);

            a.recycle();
        }

        // getOrientation already reflects the XML orientation here because the LinearLayout
        // constructor has read it; the negative top margin draws the delay closer to the time.
        if (!isInEditMode() && getOrientation() == LinearLayout.VERTICAL) {
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vertragingTextView.getLayoutParams();
            layoutParams.setMargins(0, ScreenDensityUtil.convertToPixels(-4f, context), 0, 0);
            vertragingTextView.setLayoutParams(layoutParams);
        }
    }

    private String getSign(final Integer vertraging) {
        // A negative value brings its own minus sign when turned into text, so 5 shows as "+5" and
        // -3 as " -3", with the space taking the sign's place.
        return vertraging > 0? "+" : " ";
    }

    private boolean hasDelay(final Optional<Integer> vertraging) {
        // Zero counts as no delay, so the delay view is hidden instead of showing " 0".
        return vertraging.isPresent() && vertraging.get() != 0;
    }

    private int getVertragingTextColor(final int vertraging) {
        return vertraging < 0 ? negatieveVertragingTextColor : vertragingTextColor;
    }

    public void setIncludeFontPadding(boolean includeFontPadding) {
        tijdTextView.setIncludeFontPadding(includeFontPadding);
    }

    public void setTextColor(int color) {
        tijdTextView.setTextColor(color);
    }

    public void setTijdTypeface(Typeface typeface) {
        tijdTextView.setTypeface(typeface);
    }

    public void setTijdTypeface(Typeface typeface, int flags) {
        tijdTextView.setTypeface(typeface, flags);
    }

    public void setVertragingTextColor(int color) {
        vertragingTextView.setTextColor(color);
    }

    public void setVertragingTypeface(Typeface typeface) {
        vertragingTextView.setTypeface(typeface);
    }

    public void setVertragingTypeface(Typeface typeface, int flags) {
        vertragingTextView.setTypeface(typeface, flags);
    }

    public void update(DateTime tijd, Optional<Integer> vertraging, boolean vervallen, boolean bold) {
        // A null time leaves the previous time text and font in place.
        if (tijd != null) {
            tijdTextView.setText(tijd.format("hh:mm"));
            tijdTextView.setCustomFont(bold ? PrivateFonts.NsBold.getFontFile() : PrivateFonts.NsLight.getFontFile());
        }

        if (hasDelay(vertraging)) {
            vertragingTextView.setVisibility(View.VISIBLE);
            vertragingTextView.setText(getSign(vertraging.get()) + vertraging.get());
            vertragingTextView.setCustomFont(bold ? PrivateFonts.NsBold.getFontFile() : PrivateFonts.NsLight.getFontFile());
            vertragingTextView.setTextColor(getVertragingTextColor(vertraging.get()));
        } else {
            vertragingTextView.setVisibility(View.GONE);
        }

        // Vervallen greys both views, even a hidden delay view; otherwise the time goes back to
        // the normal colour and the delay colour is set again.
        if (vervallen) {
            tijdTextView.setTextColor(getResources().getColor(VERVALLEN_TEXT_COLOR));
            vertragingTextView.setTextColor(getResources().getColor(VERVALLEN_TEXT_COLOR));
        } else {
            tijdTextView.setTextColor(getResources().getColor(NORMAL_TEXT_COLOR));
            if (hasDelay(vertraging)) {
                vertragingTextView.setTextColor(getVertragingTextColor(vertraging.get()));
            }
        }
    }
}
