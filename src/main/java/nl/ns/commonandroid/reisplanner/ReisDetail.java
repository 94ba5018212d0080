/*
 * Holds a code, a description and the ReisDeelAttribuut derived from that code. setCode keeps the
 * attribute in step with the code, and omschrijvingOnly builds an instance that has only a
 * description, with no code and no attribute.
 */
package nl.ns.commonandroid.reisplanner;

import java.io.Serializable;

import nl.ns.commonandroid.util.Optional;

public class ReisDetail implements Serializable {

    private static final long serialVersionUID = -931946472053757803L;
    private String code;
    private String omschrijving;
    private ReisDeelAttribuut attribuut;

    public static ReisDetail omschrijvingOnly(String omschrijving) {
        ReisDetail reisDetail = new ReisDetail();
        reisDetail.setOmschrijving(omschrijving);
        return reisDetail;
    }

    public Optional<ReisDeelAttribuut> getAttribuut() {
        return Optional.fromNullable(attribuut);
    }

    public String getCode() {
        return code;
    }

    public String getOmschrijving() {
        return omschrijving;
    }

    public void setCode(String code) {
        this.code = code;
        // When fromCode finds no match, the previous attribuut is kept rather than cleared, so
        // setting an unknown code after a known one leaves the old attribute in place.
        final Optional<ReisDeelAttribuut> deelAttribuut = ReisDeelAttribuut.fromCode(code);
        if (deelAttribuut.isPresent()) {
            attribuut = deelAttribuut.get();
        }
    }

    public void setOmschrijving(String omschrijving) {
        this.omschrijving = omschrijving;
    }

}
