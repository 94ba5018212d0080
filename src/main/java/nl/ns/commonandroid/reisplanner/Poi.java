/*
 * A location that is a place of interest, held as plain mutable fields that start null and are
 * filled through the setters. It always shows the address icon, and it prints as its name alone.
 */
package nl.ns.commonandroid.reisplanner;

import nl.ns.commonandroid.R;

/**
 * A point of interest: a named place with a description and an address.
 */
public class Poi extends Locatie {

    private static final long serialVersionUID = 2370591806212874017L;

    private String naam;
    private String description;
    private Adres adres;

    public String getNaam() {
        return naam;
    }

    public void setNaam(final String naam) {
        this.naam = naam;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public Adres getAdres() {
        return adres;
    }

    public void setAdres(final Adres adres) {
        this.adres = adres;
    }

    @Override
    public int getDrawable() {
        return R.drawable.ic_address;
    }

    @Override
    public String toString() {
        return naam;
    }
}
