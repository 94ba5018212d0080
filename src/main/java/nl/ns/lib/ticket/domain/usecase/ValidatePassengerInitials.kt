package nl.ns.lib.ticket.domain.usecase

public class ValidatePassengerInitials {
    /**
     * This means:
     * * ^ - the beginning of the string
     * * (?=.*[a-zA-ZÀ-Ž]) - look ahead to ensure there is at least one letter (upper or lower case, including Unicode range À-Ž)
     * * [a-zA-ZÀ-Ž. ]{1,20}+ - a current length between 1 to 20)
     * * $ - the end of the string
     */
    private val initialsPattern = Regex("^(?=.*[a-zA-ZÀ-Ž])[a-zA-ZÀ-Ž. ]{1,20}+$")

    public operator fun invoke(initials: String?): Boolean {
        // A null value is invalid; the lookahead rejects values made only of dots and spaces, such
        // as ". .".
        return initials?.matches(initialsPattern) ?: false
    }
}
