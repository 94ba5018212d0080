/*
 * A compound view that shows a time as HH:mm with an optional delay label next to it or below it.
 * init inflates the layout and reads text sizes, font padding and the colour for negative delays
 * from XML attributes. In vertical orientation it also pulls the delay label up. update is the
 * main entry point: it fills both labels and picks fonts and colours from the delay, the cancelled
 * flag and the bold flag. The colour and typeface setters change one label each and may be
 * overwritten by the next update call.
 */
package nl.ns.android.commonandroid.times;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import javax.annotation.Nullable;

import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;

public class TreinTijdView extends LinearLayout {
    private static final int cancelledGreyColor = R.color.ns_cancelled_grey;
    private static final int blueColor = R.color.ns_blue;
    private static final int negativeDelayColor = nl.ns.commonandroid.R.color.negatieveVertraging;

    private static final int[] styleableTreinTijdView = nl.ns.commonandroid.R.styleable.TreinTijdView;
    private static final int includeFontPaddingAttr = nl.ns.commonandroid.R.styleable.TreinTijdView_treintijd_includeFontPadding;
    private static final int tijdTextSizeAttr = nl.ns.commonandroid.R.styleable.TreinTijdView_treintijd_tijd_textsize;
    private static final int vertragingTextSizeAttr = nl.ns.commonandroid.R.styleable.TreinTijdView_treintijd_vertraging_textsize;
    private static final int negativeVertragingColorAttr = nl.ns.commonandroid.R.styleable.TreinTijdView_treintijd_negatieve_vertraging_color;

    private TextViewExtended tijdView;
    private TextViewExtended vertragingView;
    /**
     * redColor colours positive delays. delayColor colours negative ones; it starts from the
     * negatieveVertraging resource, which the XML attribute can replace.
     */
    private int redColor;
    private int delayColor;

    public TreinTijdView(Context context) {
        super(context);
        init(context, null);
    }

    public TreinTijdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, nl.ns.spaghetti.R.layout.trein_tijd_view, this);
        SuperAndroidQuery query = new SuperAndroidQuery(view);

        tijdView = query.id(nl.ns.spaghetti.R.id.tijd).getView(TextViewExtended.class);
        vertragingView = query.id(nl.ns.spaghetti.R.id.vertraging).getView(TextViewExtended.class);

        redColor = context.getResources().getColor(R.color.ns_rood);
        delayColor = context.getResources().getColor(negativeDelayColor);
        // In the layout editor, or without attributes, the sizes and padding from the inflated
        // layout stay as they are and delayColor keeps its resource default.
        if (!isInEditMode() && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, styleableTreinTijdView);
            tijdView.setIncludeFontPadding(typedArray.getBoolean(includeFontPaddingAttr, true));
            // The defaults are 16dp for the time and 14dp for the delay, converted to whole
            // pixels. They are applied in px, so no second scaling happens.
            float tijdTextSize = typedArray.getDimensionPixelSize(tijdTextSizeAttr, ScreenDensityUtil.convertToPixels(16, context));
            tijdView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tijdTextSize);
            float vertragingTextSize = typedArray.getDimensionPixelSize(vertragingTextSizeAttr, ScreenDensityUtil.convertToPixels(14, context));
            vertragingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, vertragingTextSize);
            delayColor = typedArray.getColor(negativeVertragingColorAttr, delayColor);
            typedArray.recycle();
        }

        // if mode is vertical, lower the linespace from the tijd by moving the vertraging up slightly.
        if (!isInEditMode() && getOrientation() == LinearLayout.VERTICAL) {
            LayoutParams layoutParams = (LayoutParams) vertragingView.getLayoutParams();

            // A negative 4dp top margin, converted to pixels, lets the delay label overlap the
            // line spacing below the time label.
            int convertedAdjust = ScreenDensityUtil.convertToPixels(-4, context);
            layoutParams.setMargins(0, convertedAdjust, 0, 0);
            vertragingView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Positive delays get an explicit plus, while negative ones already carry their minus. So 3
     * becomes the separator character plus "+3", and -2 becomes the separator plus "-2". update
     * only calls this for non-zero values.
     */
    private String formatDelayPrefix(Integer vertraging) {
        String prefix = "\u2009";
        if (vertraging > 0) {
            prefix += "+";
        }
        return prefix;
    }

    /**
     * A negative delay uses delayColor and a positive one uses red; update never passes zero here.
     */
    private int getDelayColor(int vertraging) {
        return vertraging < 0 ? delayColor : redColor;
    }

    public void setTextColor(int color) {
        tijdView.setTextColor(color);
    }

    public void setTijdTypeface(Typeface typeface) {
        tijdView.setTypeface(typeface);
    }

    public void setVertragingTextColor(int color) {
        vertragingView.setTextColor(color);
    }

    public void setVertragingTypeface(Typeface typeface) {
        vertragingView.setTypeface(typeface);
    }

    /**
     * A null time leaves the previous text and font in place. A zero delay hides the delay label
     * instead of showing "+0".
     */
    public void update(@Nullable ZonedDateTime tijd, int vertraging, boolean cancelled, boolean isBold) {
        if (tijd != null) {
            this.tijdView.setText(tijd.format(DateTimeFormatter.ofPattern("HH:mm")));
            this.tijdView.setCustomFont((isBold ? PrivateFonts.NsBold : PrivateFonts.NsLight).getFontFile());
        }

        if (vertraging != 0) {
            vertragingView.setVisibility(VISIBLE);
            vertragingView.setText(formatDelayPrefix(vertraging) + vertraging);
            vertragingView.setCustomFont((isBold ? PrivateFonts.NsBold : PrivateFonts.NsLight).getFontFile());
            vertragingView.setTextColor(getDelayColor(vertraging));
        } else {
            vertragingView.setVisibility(GONE);
        }

        // Cancelled overrides all colouring with grey, including the delay colour set just above.
        // Otherwise the time turns blue and the delay colour is applied again.
        if (cancelled) {
            this.tijdView.setTextColor(getResources().getColor(cancelledGreyColor));
            vertragingView.setTextColor(getResources().getColor(cancelledGreyColor));
        } else {
            this.tijdView.setTextColor(getResources().getColor(blueColor));
            if (vertraging != 0)
                vertragingView.setTextColor(getDelayColor(vertraging));
        }
    }
}
