/*
 * Identifies a subject by id and name, and equality uses both fields. resolveStatus maps the id to
 * the first Subject constant whose questionIds contains it.
 */
package app.model2

import java.io.Serializable

class SpecialtySubject(val subjectId: Int, val subjectName: String) : Serializable {

    fun resolveStatus(): Subject {

        // error throws IllegalStateException when no Subject lists the id. If several constants
        // list it, the order of values() decides which one wins.
        val category = Subject.values().firstOrNull { it.questionIds.contains(subjectId) }
            ?: error("정해지지 않은 과목 Status 입니다: $subjectId")

        return category
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecialtySubject) return false

        if (subjectId != other.subjectId) return false
        if (subjectName != other.subjectName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subjectId
        result = 31 * result + subjectName.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpecialtySubject(subjectId=$subjectId, subjectName=$subjectName)"
    }
}
