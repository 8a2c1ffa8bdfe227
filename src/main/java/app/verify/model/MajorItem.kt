/*
 * A serializable major entry pairing an id with a name, printed as SimpleMajor.
 */
package app.verify.model

data class MajorItem(val id: Int, val major: String): Item() {
    override fun toString() = "SimpleMajor(id=$id, major=$major)"
}
