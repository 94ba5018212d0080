/*
 * A bus, tram or metro location whose name and code are set after construction. It always shows
 * the bus icon and prints as its name, which stays null until setNaam is called.
 */
package nl.ns.commonandroid.reisplanner;

import nl.ns.commonandroid.R;

/**
 * A bus, tram or metro stop.
 */
public class Stop extends Locatie {

    private static final long serialVersionUID = -6207365001329125906L;

    private String naam;
    private String code;

    public String getNaam() {
        return naam;
    }

    public void setNaam(final String naam) {
        this.naam = naam;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    @Override
    public int getDrawable() {
        return R.drawable.icon_advice_bus;
    }

    @Override
    public String toString() {
        return naam;
    }
}
