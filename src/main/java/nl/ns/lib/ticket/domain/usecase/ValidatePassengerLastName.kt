package nl.ns.lib.ticket.domain.usecase

public class ValidatePassengerLastName {
    /**
     * This means:
     * * ^ - the beginning of the string
     * * (?=.*[a-zA-ZÀ-Ž]{2}) - look ahead to ensure there are at least two letters (upper or lower case, including Unicode range À-Ž)
     * * [a-zA-ZÀ-Ž '’-]{2,60} - a current length between 2 to 60
     * * $ - the end of the string
     */
    private val lastNamePattern = Regex("^(?=.*[a-zA-ZÀ-Ž]{2})[a-zA-ZÀ-Ž '’-]{2,60}$")

    public operator fun invoke(lastName: String?): Boolean {
        // A null value is invalid; the lookahead needs two adjacent letters, so "O'" fails while
        // "Li" passes.
        return lastName?.matches(lastNamePattern) ?: false
    }
}
