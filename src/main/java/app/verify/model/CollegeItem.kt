/*
 * A serializable college entry pairing an id with a name, printed as SimpleCollege.
 */
package app.verify.model

data class CollegeItem(val id: Int, val college: String) : Item() {
    override fun toString() = "SimpleCollege(id=$id, college=$college)"
}
