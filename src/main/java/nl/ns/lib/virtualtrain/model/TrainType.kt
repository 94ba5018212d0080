/*
 * Pairs each train type with an integer value, and HSL is the default.
 */
package nl.ns.lib.virtualtrain.model

enum class TrainType(val value: Int) {
    HSL(1),
    GEEN_HSL(0);

    companion object {
        val DEFAULT = TrainType.HSL
    }
}
