/*
 * Holds one shared float constant, IMAGE_VIEW_LIGHTNESS, set to 200.0f.
 */
package nl.ns.android.activity.reisplanner.commonv5;

public final class VervallenProperties {

  public static final float IMAGE_VIEW_LIGHTNESS = 200.0f;

}
