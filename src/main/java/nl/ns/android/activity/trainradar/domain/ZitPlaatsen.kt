/*
 * Holds six mutable counts that start at zero. getTotaalZitplaatsen adds the four zitplaats and
 * klapstoel counts and leaves out both staanplaats counts.
 */
package nl.ns.android.activity.trainradar.domain

class ZitPlaatsen {
    var zitplaatsEersteKlas: Int = 0
    var zitplaatsTweedeKlas: Int = 0
    var staanplaatsEersteKlas: Int = 0
    var staanplaatsTweedeKlas: Int = 0
    var klapstoelEersteKlas: Int = 0
    var klapstoelTweedeKlas: Int = 0

    constructor()

    fun getTotaalZitplaatsen(): Int {
        return zitplaatsEersteKlas + zitplaatsTweedeKlas + klapstoelEersteKlas + klapstoelTweedeKlas
    }
}
