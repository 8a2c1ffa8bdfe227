/*
 * Mutable label-value pair with an index that starts at -1.
 */
package data.model

class Choice {
    var label: String = ""
    var value: String = ""
    var index: Int = -1
}
