/*
 * Inflates the reisplanner_spoor layout with three text views: spoorTekst, cijfer and letter. From
 * XML, the constructor sets their text sizes, an optional font and the spoorTekst visibility.
 * Without attributes, or in the layout editor, these keep the layout's values. setText splits one
 * string into its cijfer and letter parts, and the colour, typeface and update methods restyle all
 * three views. The fluent setters return this for chaining.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.api.client.repackaged.com.google.common.base.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.font.FontCache;

public class SpoorView extends RelativeLayout {

    /**
     * Letter runs such as "a" or "AB"; setText keeps only the last match.
     */
    private static final Pattern letterPattern = Pattern.compile("([a-zA-Z]+)");
    /**
     * Runs of digits and hyphens such as "3-5"; setText keeps only the last match.
     */
    private static final Pattern cijferPattern = Pattern.compile("[\\d\\-]+");

    private SuperAndroidQuery saq;

    private boolean showText;

    public SpoorView(Context context) {
        super(context);
        init(context, null);
    }

    public SpoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        View v = inflate(getContext(), R.layout.reisplanner_spoor, this);

        saq = new SuperAndroidQuery(v);

        if (!isInEditMode()) {
            // The one-argument constructor passes null, so it skips all the styling below.
            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpoorView);

                // Each size defaults to 14 converted by ScreenDensityUtil and is applied as raw
                // pixels through COMPLEX_UNIT_PX.
                float spoortekstSize = a.getDimensionPixelSize(R.styleable.SpoorView_spoorview_spoortext_textsize, ScreenDensityUtil.convertToPixels(14, context));
                float spoorSize = a.getDimensionPixelSize(R.styleable.SpoorView_spoorview_spoor_textsize, ScreenDensityUtil.convertToPixels(14, context));
                float numberSize = a.getDimensionPixelSize(R.styleable.SpoorView_spoorview_spoor_number_textsize, ScreenDensityUtil.convertToPixels(14, context));
                showText = a.getBoolean(R.styleable.SpoorView_spoorview_showText, true);

                TextView spoorTekst = (TextView) v.findViewById(R.id.spoorTekst);
                TextView cijfer = (TextView) v.findViewById(R.id.cijfer);
                TextView letter = (TextView) v.findViewById(R.id.letter);

                spoorTekst.setTextSize(TypedValue.COMPLEX_UNIT_PX, spoortekstSize);
                // The spoor_textsize attribute sizes the cijfer view and spoor_number_textsize
                // sizes the letter view.
                cijfer.setTextSize(TypedValue.COMPLEX_UNIT_PX, spoorSize);
                letter.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberSize);

                String fontFileName = FontConverterUtil.convertIntegerToFontFileName(a.getInt(R.styleable.SpoorView_spoorview_font, 0));

                // A null or empty file name leaves the layout's own typeface on all three views.
                if (!Strings.isNullOrEmpty(fontFileName)) {
                    saq.id(R.id.spoorTekst).getView(TextView.class).setTypeface(FontCache.getTypeFace(context, fontFileName));
                    saq.id(R.id.cijfer).getView(TextView.class).setTypeface(FontCache.getTypeFace(context, fontFileName));
                    saq.id(R.id.letter).getView(TextView.class).setTypeface(FontCache.getTypeFace(context, fontFileName));
                }

                // Applies showText now; any later setText or setLabelVisible call overrides it.
                saq.id(R.id.spoorTekst).visibleOrGone(showText);

                a.recycle();
            }
        }
    }

    public void setLabelVisible(boolean visible) {
        saq.id(R.id.spoorTekst).visibleOrGone(visible);
    }

    /**
     * "14 ab 15" gives cijfer "15" and letter "ab"; "3-5b" gives "3-5" and "b"; null gives two
     * empty strings.
     */
    public SpoorView setText(String text) {
        String letter = "";
        String cijfer = "";
        if (text != null) {
            Matcher m = cijferPattern.matcher(text);
            while (m.find()) {
                cijfer = m.group();
            }

            m = letterPattern.matcher(text);
            while (m.find()) {
                letter = m.group();
            }
        }

        saq.id(R.id.letter).text(letter);
        saq.id(R.id.cijfer).text(cijfer);

        // spoorTekst shows only for non-empty text, whatever showText was.
        saq.id(R.id.spoorTekst).visibleOrGone(!Strings.isNullOrEmpty(text));

        return this;
    }

    public SpoorView setTextColor(int color) {
        saq.id(R.id.cijfer).textColor(color);
        saq.id(R.id.letter).textColor(color);
        saq.id(R.id.spoorTekst).textColor(color);

        return this;
    }

    public SpoorView setTypeface(Typeface type) {
        saq.id(R.id.cijfer).typeface(type);
        saq.id(R.id.letter).typeface(type);
        saq.id(R.id.spoorTekst).typeface(type);

        return this;
    }

    /**
     * When isBuitenlandLeg is true the colour is left unchanged, so the previous colour stays.
     */
    public void update(String spoorTekst, boolean isBuitenlandLeg, int color) {
        setText(spoorTekst);

        if (!isBuitenlandLeg) {
            setTextColor(color);
        }
    }

    /**
     * Always sets a colour: buitenlandColor when isBuitenlandLeg is true, else
     * nsPlannerTextOrange.
     */
    public void update(String spoorTekst, boolean isBuitenlandLeg, int buitenlandColor, int nsPlannerTextOrange) {
        setText(spoorTekst);

        if (!isBuitenlandLeg) {
            setTextColor(nsPlannerTextOrange);
        } else {
            setTextColor(buitenlandColor);
        }
    }
}
