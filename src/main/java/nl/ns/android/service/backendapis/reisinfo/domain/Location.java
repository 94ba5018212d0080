/*
 * A mutable serializable bean for a place in travel advice, with protected fields that subclasses
 * may set directly. Setters store what they are given, lists included, without copying.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A place in travel advice as the backend sends it: name, coordinates and station data.
 */
public class Location implements Serializable {

    private static final long serialVersionUID = 4361906523104562370L;

    protected String name;
    /**
     * Primitive coordinates read 0.0 until set, so an unset place cannot be told apart from one at
     * 0,0.
     */
    protected double lat;
    protected double lng;
    protected String city;
    protected String countryCode;
    protected String uicCode;
    /**
     * Nullable; null until a weight is set.
     */
    protected Integer weight;
    /**
     * null until setProducts is called; there is no empty default.
     */
    protected List<String> products;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(final double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(final double lng) {
        this.lng = lng;
    }

    public String getCity() {
        return city;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(final String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUicCode() {
        return uicCode;
    }

    public void setUicCode(final String uicCode) {
        this.uicCode = uicCode;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(final Integer weight) {
        this.weight = weight;
    }

    public List<String> getProducts() {
        return products;
    }

    public void setProducts(final List<String> products) {
        this.products = products;
    }
}
