package app.model

abstract class Option {

    // Property order drives toString and hashCode; the public constructor takes the flag first.
    data class Bank private constructor(
        val id: Int,
        val name: String,
        val popular: Boolean,
        val swiftCode: String,
    ) : Option() {
        /**
         * Positional calls pass the flag first, but copy() and componentN() follow property order.
         */
        constructor(popular: Boolean, id: Int, name: String, swiftCode: String) : this(id, name, popular, swiftCode)

        /**
         * Placeholder with id -1, empty strings and the flag false.
         */
        constructor() : this(false, -1, "", "")
    }

    data class Country(
        val name : String,
        val code : String,
    ) : Option() {
        /**
         * Placeholder with empty name and code.
         */
        constructor() : this("", "")
    }
    
    // Property order drives toString and hashCode; the public constructor takes the flag first.
    data class Currency private constructor(
        val id: Int,
        val name: String,
        val description: String,
        val default: Boolean,
    ) : Option() {
        constructor(default: Boolean, id: Int, name: String, description: String) : this(id, name, description, default)

        constructor() : this(false, -1, "", "")
    }
}
