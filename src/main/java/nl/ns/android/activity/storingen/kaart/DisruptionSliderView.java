/*
 * Custom slider over the day items. For each day it draws a vertical bar whose height grows with
 * the number of disruptions, then a baseline with a draggable knob and four month-spaced date
 * labels. A bubble above the knob shows the selected day's date. Touch handling is delegated to a
 * separate handler, which works through this view's getters and setters. `onDraw` recomputes
 * `interval`, the pixel spacing between items, so its value only reflects the last drawn width.
 */
package nl.ns.android.activity.storingen.kaart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import hirondelle.date4j.DateTime;

import java.util.List;
import java.util.Locale;

import nl.ns.android.activity.R;

import static nl.ns.commonandroid.util.ScreenDensityUtil.convertToPixels;

public class DisruptionSliderView extends View {
    private static final String TAG = DisruptionSliderView.class.getSimpleName();

    /**
     * Radius of the knob; the 3 px shadow radius below blurs around it.
     */
    private final int circleRadius = convertToPixels(10, getContext());
    private final int circleShadowRadius = convertToPixels(3, getContext());

    /**
     * Width of the date bubble drawn above the knob.
     */
    private final int rectWidth = convertToPixels(60, getContext());

    private List<DisruptionSliderItem> items;

    private int leftRightGraphicPadding;
    private int leftRightLinePadding;
    private int horizontalLineStokeWidth;
    private int disruptionHeigth;

    private Paint paint;
    private Paint circlePaint;
    private Paint textPaint;

    /**
     * Horizontal distance between adjacent bars, written by `onDraw` and exposed through
     * `getInterval`.
     */
    private float interval;
    /**
     * X coordinate of the knob in pixels, starting at the left graphic padding. It is separate
     * from `position`, which is the index of the selected item.
     */
    private int sliderButtonPosition;
    private int position;
    private DaySelectedInterface listener;
    private OnDisruptionSliderTouchHandler onDisruptionSliderTouchHandler;

    public DisruptionSliderView(Context context) {
        super(context);
        initLayout();
    }

    public DisruptionSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        leftRightLinePadding = convertToPixels( 20, getContext() );
        // Bars start 30 dp in from the edge and the baseline 20 dp in, so the baseline runs
        // slightly past the outer bars.
        leftRightGraphicPadding = sliderButtonPosition = convertToPixels( 30, getContext() );
        paint = new Paint();
        paint.setAntiAlias( true );
        disruptionHeigth = convertToPixels( 2, getContext() );
        horizontalLineStokeWidth = convertToPixels( 2, getContext() );
        paint.setStrokeWidth( horizontalLineStokeWidth );
        paint.setColor( getResources().getColor( R.color.ns_rood ) );
        paint.setStyle( Paint.Style.STROKE );

        circlePaint = new Paint();
        circlePaint.setAntiAlias( true );
        circlePaint.setColor( getResources().getColor( R.color.ns_wit ) );
        circlePaint.setShadowLayer( circleShadowRadius, 0, convertToPixels( 1, getContext() ), getResources().getColor( R.color.grey_secondary ) );
        paint.setStyle( Paint.Style.FILL );

        // Shadow layers on shapes only render in software on hardware-accelerated views (before
        // API 28), so the view is given a software layer for the knob's shadow.
        setLayerType( View.LAYER_TYPE_SOFTWARE, circlePaint );

        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER );
        textPaint.setAntiAlias( true );
        textPaint.setTypeface( Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setTextSize( convertToPixels( 12, getContext() ) );
        textPaint.setColor( getResources().getColor( R.color.grey_secondary ) );
        onDisruptionSliderTouchHandler = new OnDisruptionSliderTouchHandler( this );
    }

    public float getInterval() {
        return interval;
    }

    public List<DisruptionSliderItem> getItems() {
        return items;
    }

    public int getLeftRightGraphicPadding() {
        return leftRightGraphicPadding;
    }

    public DaySelectedInterface getListener() {
        return listener;
    }

    public int getPosition() {
        return position;
    }

    public int getSliderButtonPosition() {
        return sliderButtonPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        Log.e(TAG, "draw");
        int line = height / 2 + convertToPixels( 10, getContext() );
        // For example, with a width of 1000 px, 90 px padding and 90 items, the spacing is 820 /
        // 89, about 9.2 px per day.
        interval = (getWidth() - (leftRightGraphicPadding * 2)) / (float) (items.size() - 1);

        for (int i = 0; i < items.size(); i++) {
            int toplinepos;
            int disruptionAmountTemp = items.get(i).getAmount();
            // A day with no disruptions still gets a grey stub one unit tall. Otherwise the bar is
            // red and grows by one unit per disruption, so 3 disruptions at 2 dp per unit give a 6
            // dp bar.
            if (disruptionAmountTemp == 0) {
                paint.setColor(getResources().getColor(R.color.ns_grijs));
                toplinepos = line - disruptionHeigth;
            } else {
                paint.setColor(getResources().getColor(R.color.ns_rood));
                toplinepos = line - (disruptionAmountTemp * disruptionHeigth);
            }
            canvas.drawLine((int)(leftRightGraphicPadding + (interval * i)), toplinepos, (int) (leftRightGraphicPadding + (interval * i)), line, paint);
        }
        paint.setColor( getResources().getColor( R.color.ns_rood ) );
        // The baseline is moved down by half its stroke width, so it sits just under the bar
        // bottoms.
        canvas.drawLine( leftRightLinePadding, line + horizontalLineStokeWidth / 2, width - leftRightLinePadding, line + horizontalLineStokeWidth / 2, paint );
        canvas.drawCircle( sliderButtonPosition, line, circleRadius, circlePaint);


        //day labels
        DateTime startDate = items.get( 0 ).getDate();
        String date = startDate.format( "D MMM", Locale.getDefault() ).toUpperCase();
        textPaint.setTextAlign( Paint.Align.LEFT );
        canvas.drawText( date, leftRightLinePadding, line + convertToPixels( 25, getContext() ), textPaint );
        // Each label is one month after the previous one. `LastDay` clamps to month end, so 31
        // January becomes the last day of February. Four labels one month apart span roughly the
        // 90 daily items.
        DateTime middleDate = startDate.plus( 0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay );
        date = middleDate.format( "D MMM",Locale.getDefault() ).toUpperCase();
        textPaint.setTextAlign( Paint.Align.CENTER );
        // The thirds come from the width inside the graphic padding but are offset from the line
        // padding, so the middle labels sit near, not exactly at, the thirds.
        int thirdWidth = (getWidth() - (leftRightGraphicPadding * 2)) / 3;
        canvas.drawText( date, leftRightLinePadding + thirdWidth , line + convertToPixels( 25, getContext() ), textPaint );
        middleDate = middleDate.plus( 0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay );
        date = middleDate.format( "D MMM",Locale.getDefault() ).toUpperCase();
        canvas.drawText(date , leftRightLinePadding + thirdWidth * 2, line + convertToPixels( 25, getContext() ), textPaint );
        DateTime endDate = middleDate.plus( 0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay );
        date = endDate.format( "D MMM",Locale.getDefault() ).toUpperCase();
        textPaint.setTextAlign( Paint.Align.RIGHT );
        canvas.drawText( date, width - leftRightLinePadding, line + convertToPixels( 25, getContext() ), textPaint );

        // mark selected date
        RectF rectF = new RectF( sliderButtonPosition - rectWidth / 2, line - convertToPixels( 40, getContext() ), sliderButtonPosition + rectWidth / 2, line - convertToPixels( 17, getContext() ) );
        canvas.drawRoundRect(rectF, rectWidth, rectWidth, circlePaint);
        textPaint.setTextAlign( Paint.Align.CENTER );
        // `position` must be a valid index into `items`; it defaults to 0, the first day.
        date = items.get( position ).getDate().format( "D MMM", Locale.getDefault() ).toUpperCase();
        canvas.drawText( date, sliderButtonPosition, line - convertToPixels( 24, getContext() ), textPaint );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return onDisruptionSliderTouchHandler.handleMotionEvent(event);
    }

    public void setDaySelectedListener(DaySelectedInterface dateSelectedListener) {
        listener = dateSelectedListener;
    }

    /**
     * Besides storing the list, reports the item at the current position to the listener, if one
     * is set. The position must therefore fit inside the new list. Nothing here triggers a redraw.
     */
    public void setDistuprionSliderItems(List<DisruptionSliderItem> disruptionSliderItemList) {
        items = disruptionSliderItemList;
        if(listener != null) {
            listener.selectDay( disruptionSliderItemList.get( position ) );
        }
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    /**
     * Unlike `setDistuprionSliderItems`, this does not notify the listener.
     */
    public void setItems(List<DisruptionSliderItem> items) {
        this.items = items;
    }

    public void setListener(DaySelectedInterface listener) {
        this.listener = listener;
    }

    /**
     * Changes the selected index and redraws, which moves the bubble's date text.
     */
    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    /**
     * Only stores the coordinate; the knob moves on the next draw, for example the one
     * `setPosition` triggers.
     */
    public void setSliderButtonPosition(int position) {
        this.sliderButtonPosition = position;
    }
}
