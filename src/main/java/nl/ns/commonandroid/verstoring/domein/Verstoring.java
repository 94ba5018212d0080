/*
 * Mutable model of one rail disruption: a fixed Type chosen at creation, plus text, timing and
 * route details filled in through setters. Instances come from storing(), werkzaamheid() or
 * fromId, which derives both the type and the id from an identifier string. Nested types carry
 * validity periods (Geldigheid), used by startsBefore, and grouped travel advice (Reisadviezen
 * holding VerstoringReisadvies entries). Lists are stored and returned by reference, with no
 * copying and no conversion from null to empty.
 */
package nl.ns.commonandroid.verstoring.domein;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.List;

public class Verstoring implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across builds; changing it makes earlier
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 6397404769264581443L;
    
    private String reden;
    private String traject;
    private String extraReistijd;
    private String leafletUrl;
    private Reisadviezen reisadviezen;
    private List<Geldigheid> geldigheidsLijst;
    /**
     * Restricted track sections, each a BaanvakBeperking with from, to and optional via stations.
     */
    private List<BaanvakBeperking> baanvakBeperking;
    private String verwachting;
    private String gevolg;
    private String fase;
    private String alternatiefVervoer;
    /**
     * A primitive, so it reads false until setLandelijk is called.
     */
    private boolean landelijk;
    private List<Baanvak> baanvakken;
    private String id;
    private String oorzaak;
    private String header;
    private String periode;
    /**
     * The ordering key for two STORING entries in VerstoringComparator, earliest first.
     */
    private DateTime meldtijd;
    /**
     * Final and set only by the private constructor, so a Verstoring keeps the type it was created
     * with.
     */
    private final Type type;
	/**
	 * Structured route details as Traject objects, separate from the free-text traject field.
	 */
	private List<Traject> trajecten;
    private String versie;
    private String volgnummer;

    /**
     * The only constructor, called by storing() and werkzaamheid() alone, so code here never
     * creates an EVENEMENT instance.
     */
    private Verstoring(Type type) {
        this.type = type;
    }

    /**
     * Builds an instance from an identifier string, which must be non-null: any underscore makes
     * it a werkzaamheid, otherwise a storing, and a leading "prio" is cut off together with the
     * character after it.
     */
    public static Verstoring fromId(String id) {
        final Verstoring verstoring;
        // The underscore test runs on the full id before any prefix is removed, so "prio_12"
        // becomes a werkzaamheid even though its stored id "12" has no underscore.
        if (id.contains("_")) {
            verstoring = werkzaamheid();
        } else {
            verstoring = storing();
        }
        // substring(5) drops five characters, the four of "prio" plus one separator: "prio-7"
        // gives id "7" and type STORING.
        if (id.startsWith("prio")) {
            verstoring.id = id.substring(5);
        } else {
            verstoring.id = id;
        }
        return verstoring;
    }

    /**
     * These factories set only the type; all other fields start null, or false for landelijk.
     */
    public static Verstoring storing() {
        return new Verstoring(Type.STORING);
    }

    public static Verstoring werkzaamheid() {
        return new Verstoring(Type.WERKZAAMHEID);
    }

    public String getAlternatiefVervoer() {
        return alternatiefVervoer;
    }

    /**
     * Like every list getter here, it returns the stored reference, or null if the list was never
     * set.
     */
    public List<BaanvakBeperking> getBaanvakBeperking() {
        return baanvakBeperking;
    }

    public List<Baanvak> getBaanvakken() {
        return baanvakken;
    }

    public String getExtraReistijd() {
        return extraReistijd;
    }

    public String getFase() {
        return fase;
    }

    public List<Geldigheid> getGeldigheidsLijst() {
        return geldigheidsLijst;
    }

    public String getGevolg() {
        return gevolg;
    }

    public String getHeader() {
        return header;
    }

    public String getId() {
        return id;
    }

    public String getLeafletUrl() {
        return leafletUrl;
    }

    public DateTime getMeldtijd() {
        return meldtijd;
    }

    public String getOorzaak() {
        return oorzaak;
    }

    public String getPeriode() {
        return periode;
    }

    public String getReden() {
        return reden;
    }

    public Reisadviezen getReisadviezen() {
        return reisadviezen;
    }
    
    public String getTraject() {
		return traject;
	}
    
    public List<Traject> getTrajecten() {
		return trajecten;
	}

    public Type getType() {
        return type;
    }

    public String getVersie() {
        return versie;
    }
    
    public String getVerwachting() {
        return verwachting;
    }

    public String getVolgnummer() {
        return volgnummer;
    }

    public boolean isLandelijk() {
        return landelijk;
    }

    public void setAlternatiefVervoer(String alternatiefVervoer) {
        this.alternatiefVervoer = alternatiefVervoer;
    }

    public void setBaanvakBeperking(List<BaanvakBeperking> baanvakBeperking) {
        this.baanvakBeperking = baanvakBeperking;
    }

    public void setBaanvakken(List<Baanvak> baanvakken) {
        this.baanvakken = baanvakken;
    }

    public void setExtraReistijd(String extraReistijd) {
        this.extraReistijd = extraReistijd;
    }

    public void setFase(String fase) {
        this.fase = fase;
    }

    public void setGeldigheidsLijst(List<Geldigheid> geldigheidsLijst) {
        this.geldigheidsLijst = geldigheidsLijst;
    }

    public void setGevolg(String gevolg) {
        this.gevolg = gevolg;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLandelijk(boolean landelijk) {
        this.landelijk = landelijk;
    }

    public void setLeafletUrl(String leafletUrl) {
        this.leafletUrl = leafletUrl;
    }

    public void setMeldtijd(DateTime meldtijd) {
        this.meldtijd = meldtijd;
    }

    public void setOorzaak(String oorzaak) {
        this.oorzaak = oorzaak;
    }

    public void setPeriode(String periode) {
        this.periode = periode;
    }

    public void setReden(String reden) {
        this.reden = reden;
    }

    public void setReisadviezen(Reisadviezen reisadviezen) {
        this.reisadviezen = reisadviezen;
    }
    
    public void setTraject(String traject) {
		this.traject = traject;
	}
    
    public void setTrajecten(List<Traject> trajecten) {
		this.trajecten = trajecten;
	}
    
    public void setVersie(String versie) {
    	this.versie = versie;
    }
    
    public void setVerwachting(String verwachting) {
        this.verwachting = verwachting;
    }

    public void setVolgnummer(String volgnummer) {
        this.volgnummer = volgnummer;
    }

    /**
     * True as soon as any Geldigheid starts strictly before time; an empty list gives false, and
     * geldigheidsLijst must have been set, because the loop reads it without a null check.
     */
    public boolean startsBefore(DateTime time) {
        for (Geldigheid geldigheid : geldigheidsLijst) {
            if (geldigheid.startsBefore(time)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Debug text covering most fields; baanvakken, periode, trajecten, versie and volgnummer are
     * left out.
     */
    @Override
    public String toString() {
        return "Verstoring{" +
                "reden='" + reden + '\'' +
                ", traject='" + traject + '\'' +
                ", extraReistijd='" + extraReistijd + '\'' +
                ", leafletUrl='" + leafletUrl + '\'' +
                ", reisadviezen=" + reisadviezen +
                ", geldigheidsLijst=" + geldigheidsLijst +
                ", baanvakBeperking=" + baanvakBeperking +
                ", verwachting='" + verwachting + '\'' +
                ", gevolg='" + gevolg + '\'' +
                ", fase=" + fase +
                ", alternatiefVervoer='" + alternatiefVervoer + '\'' +
                ", landelijk=" + landelijk +
                ", id='" + id + '\'' +
                ", oorzaak='" + oorzaak + '\'' +
                ", header='" + header + '\'' +
                ", meldtijd=" + meldtijd +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * One validity window with separate date and time parts; startsBefore looks only at
     * startDatum.
     */
    public static final class Geldigheid implements Serializable {
        private DateTime eindDatum;
        private DateTime eindTijd;
        private DateTime startDatum;
        private DateTime startTijd;

        public Geldigheid() {
        }

        /**
         * Leaves startTijd and eindTijd null; set them separately when times matter.
         */
        public Geldigheid(DateTime startDatum, DateTime eindDatum) {
            this.startDatum = startDatum;
            this.eindDatum = eindDatum;
        }

        public DateTime getEindDatum() {
            return eindDatum;
        }

        public DateTime getEindTijd() {
            return eindTijd;
        }

        public DateTime getStartDatum() {
            return startDatum;
        }

        public DateTime getStartTijd() {
            return startTijd;
        }

        public void setEindDatum(DateTime eindDatum) {
            this.eindDatum = eindDatum;
        }

        public void setEindTijd(DateTime eindTijd) {
            this.eindTijd = eindTijd;
        }

        public void setStartDatum(DateTime startDatum) {
            this.startDatum = startDatum;
        }

        public void setStartTijd(DateTime startTijd) {
            this.startTijd = startTijd;
        }

        /**
         * date4j lt is strict, so a start equal to date returns false, and so does a missing
         * startDatum.
         */
        public boolean startsBefore(DateTime date) {
            return startDatum != null && startDatum.lt(date);
        }
    }

    /**
     * One advice block: a title with its advice lines; the no-argument constructor lets it be
     * filled through setters.
     */
    public static final class VerstoringReisadvies implements Serializable {
        private String titel;
        private List<String> advies;

        public VerstoringReisadvies() {
        }

        public VerstoringReisadvies(String titel, List<String> advies) {
            this.titel = titel;
            this.advies = advies;
        }

        public List<String> getAdvies() {
            return advies;
        }

        public String getTitel() {
            return titel;
        }

        public void setAdvies(List<String> advies) {
            this.advies = advies;
        }

        public void setTitel(String titel) {
            this.titel = titel;
        }
    }

    /**
     * Top-level travel advice of a Verstoring: an overall titel plus the individual
     * VerstoringReisadvies blocks.
     */
    public static final class Reisadviezen implements Serializable {
        private List<VerstoringReisadvies> reisadvies;
        private String titel;

        public String getTitel() {
            return titel;
        }

        public List<VerstoringReisadvies> getVerstoringReisAdvies() {
            return reisadvies;
        }

        public void setTitel(String titel) {
            this.titel = titel;
        }

        /**
         * Writes the same reisadvies list that getVerstoringReisAdvies returns.
         */
        public void setverstoringreisadvies(List<VerstoringReisadvies> reisadvies) {
            this.reisadvies = reisadvies;
        }
    }
}
