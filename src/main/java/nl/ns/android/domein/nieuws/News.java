/*
 * Serializable holder for a news item's id, image references, titles, coordinates, radius and url.
 * With no setters or constructor arguments, the fields can only be filled through serialization or
 * reflection.
 */
package nl.ns.android.domein.nieuws;

import java.io.Serializable;

public class News implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -5291954821556286578L;

    private String id;
    private String imgMain;
    private String imgCard;
    private String imgBanner;
    private String longtitel;
    private String titel;
    private String lat;
    private String lng;
    private String radius;
    private String url;

    public String getId() {
        return id;
    }

    public String getImgBanner() {
        return imgBanner;
    }

    public String getImgCard() {
        return imgCard;
    }

    public String getImgMain() {
        return imgMain;
    }

    public String getLongtitel() {
        return longtitel;
    }

    public String getTitel() {
        return titel;
    }

    public String getUrl() {
        return url;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
