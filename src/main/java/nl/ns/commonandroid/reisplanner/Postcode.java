/*
 * Postal-code location that builds a trip query fragment and a display text. apiUrl prefers
 * current-location coordinates, then the inherited coordinate form when travelling by ov9292 with
 * a valid position, and otherwise sends the postal code with its spaces removed. toString joins
 * the postal code with its evaluated address and may append the current-location text.
 */
package nl.ns.commonandroid.reisplanner;

import nl.ns.commonandroid.R;

public class Postcode extends Locatie {

    private static final long serialVersionUID = -4035337989561528510L;

    private String postcode;
    private Adres geevalueerdAdres;

    /**
     * @see Locatie#apiUrl(LocatiePositie, ReisMethode)
     */
    @Override
    public String apiUrl(final LocatiePositie locatiePositie, final ReisMethode reisMethode) {
        if (huidigeLocatie) {
            return huidigeLocatieApiUrl(locatiePositie, reisMethode);
        } else if (reisMethode == ReisMethode.ov9292 && heeftValideLocatie()) {
            return super.apiUrl(locatiePositie, reisMethode);
        }

        // Reached only when neither coordinate path applies; here a null postcode makes replace
        // throw NullPointerException.
        switch (locatiePositie) {
            case van:
                // Example: "1234 AB" as van gives fromZip=1234AB&travelMethodFrom= followed by the
                // method's API representation.
                return "fromZip="
                        + postcode.replace(" ", "")
                        + "&travelMethodFrom="
                        + reisMethode.apiRepresentatie;
            case naar:
                return "toZip="
                        + postcode.replace(" ", "")
                        + "&travelMethodTo="
                        + reisMethode.apiRepresentatie;
            default:
                return null;
        }
    }

    @Override
    public int getDrawable() {
        return R.drawable.ic_address;
    }

    public Adres getGeevalueerdAdres() {
        return geevalueerdAdres;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setGeevalueerdAdres(final Adres geevalueerdAdres) {
        this.geevalueerdAdres = geevalueerdAdres;
    }

    public void setPostcode(final String postcode) {
        this.postcode = postcode;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        if (postcode != null) {
            buffer.append(postcode);
            // The trailing space is added even without an evaluated address.
            buffer.append(" ");
            if (geevalueerdAdres != null) {
                // Appended via Adres.toString, which may itself be street and city, the
                // current-location text or empty.
                buffer.append(geevalueerdAdres);
            }
        }

        // Independent of the postcode, so a located "1234 AB" without an address gives "1234 AB
        // Huidige locatie".
        if (Double.compare(getLocatie().getLatitude(), 0) != 0 && Double.compare(
                getLocatie().getLongitude(), 0) != 0) {
            buffer.append(huidigeLocatieTekst);
        }

        return buffer.toString();
    }

}
