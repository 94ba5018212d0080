/*
 * Draws a two-line arrowhead whose point sits 70% of the way across the view, optionally over a
 * filled circle. It rotates the canvas about the center to aim the arrow in one of the four
 * Direction values. Constructors that take attributes read the XML values first and then set up
 * the paints, so the arrow paint picks up the XML color. Each setter stores its value, requests a
 * redraw and returns the view for chaining.
 */
package nl.ns.component.common.legacy.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;

/**
 * Arrow that points right, rotate for different directions.
 */
@Deprecated
public class ArrowView extends View {

  private Paint circlePaint = new Paint();
  private Paint arrowPaint = new Paint();
  private boolean circularBackground;
  private int circleColor;
  private int arrowColor;
  private int strokeWidth;
  /**
   * Only the Context-only constructor keeps this value; readAttributes replaces it, defaulting to
   * rotation 0, which is RIGHT.
   */
  private Direction direction = Direction.LEFT;

  public ArrowView(final Context context) {
    super(context);
    initPaints();
  }

  public ArrowView(final Context context , final AttributeSet attrs) {
    super(context , attrs);
    readAttributes(context , attrs);
    initPaints();
  }

  public ArrowView(final Context context , final AttributeSet attrs , final int defStyleAttr) {
    super(context , attrs , defStyleAttr);
    readAttributes(context , attrs);
    initPaints();
  }

  private void initPaints() {
    circlePaint.setStrokeWidth(1.0f);
    circlePaint.setAntiAlias(true);
    circlePaint.setStyle(Paint.Style.FILL);
    arrowPaint.setColor(arrowColor);
    arrowPaint.setAntiAlias(true);
    // Stroke width is held in pixels: one dp here is converted by getDp, and setStrokeWidth
    // converts its argument the same way.
    strokeWidth = DensityExtensionsKt.getDp(1);
  }

  private void readAttributes(Context context , AttributeSet attrs) {
    final TypedArray ta = context.obtainStyledAttributes(attrs , R.styleable.ArrowView);
    try {
      // The attribute holds a rotation in degrees, and getByRotation throws for anything other
      // than 0, 90, 180 or 270.
      direction = Direction.getByRotation(ta.getInt(R.styleable.ArrowView_arrowDirection , 0));
      circularBackground = ta.getBoolean(R.styleable.ArrowView_useCircularBackground , true);
      arrowColor = ta.getColor(R.styleable.ArrowView_arrowColor , Color.parseColor("#ffffff"));
      circleColor = ta.getColor(R.styleable.ArrowView_circularBackgroundColor , Color.parseColor("#007bdd"));
    } finally {
      ta.recycle();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Uses the laid-out size, so MATCH_PARENT, WRAP_CONTENT and exact pixel sizes all work.
    final int height = getHeight();
    final int width = getWidth();
    // Example: a 44 px tall view gives an arm length of 20 px, so each arm runs 20/√2 ≈ 14.1 px
    // back and 14.1 px up or down, and the arms meet at 45 degrees.
    final float arrowLength = height / 2.2f;
    final float strokeWidth = this.strokeWidth;

    circlePaint.setColor(circleColor);
    arrowPaint.setStrokeWidth(strokeWidth);

    // Rotate the canvas around the center so the right-pointing arrow faces the chosen direction.
    canvas.save();
    final float rotation = Direction.rotationOf(direction);
    canvas.rotate(rotation , width / 2f , height / 2f);
    if (circularBackground) {
      // The radius is one pixel less than half the height so the antialiased edge stays inside the
      // view.
      canvas.drawCircle(width / 2f , height / 2f , (height / 2f) - 1f , circlePaint);
    }
    // Each arm is shifted by strokeWidth/(2√2) toward the other one, so their square ends overlap
    // at the tip instead of leaving a notch.
    canvas.drawLine(width * 0.7f , (height / 2f) + (strokeWidth / (2 * (float) Math.sqrt(2))) ,
        (width * 0.7f) - (arrowLength / (float) Math.sqrt(2)) ,
        (height / 2f) - (arrowLength / (float) Math.sqrt(2)) + (strokeWidth / (2 * (float) Math.sqrt(2))) , arrowPaint);
    canvas.drawLine(width * 0.7f , (height / 2f) - (strokeWidth / (2 * (float) Math.sqrt(2))) ,
        (width * 0.7f) - (arrowLength / (float) Math.sqrt(2)) ,
        (height / 2f) + (arrowLength / (float) Math.sqrt(2)) - (strokeWidth / (2 * (float) Math.sqrt(2))) , arrowPaint);

    // Restoring undoes the rotation, so later drawing on this canvas is not turned.
    canvas.restore();
  }

  public ArrowView setArrowColor(final int arrowColor) {
    this.arrowColor = arrowColor;
    arrowPaint.setColor(arrowColor);
    invalidate();
    return this;
  }

  public ArrowView setArrowDirection(final Direction direction) {
    this.direction = direction;
    invalidate();
    return this;
  }

  /**
   * No paint update is needed here because onDraw copies circleColor into circlePaint on every
   * draw.
   */
  public ArrowView setCircleColor(final int circleColor) {
    this.circleColor = circleColor;
    invalidate();
    return this;
  }

  public ArrowView setStrokeWidth(final int strokeWidth) {
    this.strokeWidth = DensityExtensionsKt.getDp(strokeWidth);
    invalidate();
    return this;
  }

  public ArrowView setUseCircularBackground(final boolean circularBackground) {
    this.circularBackground = circularBackground;
    invalidate();
    return this;
  }

  /**
   * Rotations are clockwise degrees applied to the right-pointing arrow, so TOP turns it 270
   * degrees to face up.
   */
  public enum Direction {
    TOP (270),
    DOWN (90),
    LEFT (180),
    RIGHT (0);

    private int rotation;

    Direction(int rotation) {
      this.rotation = rotation;
    }

    private int getRotation() {
      return rotation;
    }

    static int rotationOf(Direction direction) {
      return direction.getRotation();
    }

    public static Direction getByRotation(int rotation) {
      for(Direction direction: Direction.values()) {
        if (direction.rotation == rotation) {
          return direction;
        }
      }
      throw new IllegalArgumentException("Unknown rotation "+rotation);
    }
  }
}
