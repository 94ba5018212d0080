/*
 * Extra transfer time choices in five-minute steps, from none up to 35 minutes.
 */
package nl.ns.lib.travelassistance.settings

enum class TransferTime(val timeInMinutes: Int) {
    STANDARD(0),
    PLUS_5(5),
    PLUS_10(10),
    PLUS_15(15),
    PLUS_20(20),
    PLUS_25(25),
    PLUS_30(30),
    PLUS_35(35)
}
