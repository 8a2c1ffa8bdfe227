/*
 * A serializable university entry whose hand-written hash mixes university, hasCollege and
 * collegeId, the same fields the generated equals compares.
 */
package app.verify.model

data class UniversityItem(val collegeId: Int?, val university: String, val hasCollege: Boolean) : Item() {

    override fun hashCode(): Int {
        var result = university.hashCode()
        result = result * 31 + if (hasCollege) 1 else 0
        // A null collegeId adds 0 to the hash.
        return result * 31 + (collegeId?.hashCode() ?: 0)
    }

    override fun toString() =
        "SimpleUniversity(university=$university, hasCollege=$hasCollege, id=$collegeId)"
}
