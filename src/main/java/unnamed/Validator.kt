package unnamed

/**
 * Input checks without side effects; callers decide what to show.
 */
object Validator {
    private val MOBILE = Regex("^1[3-9]\\d{9}$")
    private val CODE = Regex("^\\d{4,6}$")

    /** 11 digits starting 13 to 19. */
    fun isValidMobile(phone: String?): Boolean = phone != null && MOBILE.matches(phone)

    /** A 4 to 6 digit SMS code. */
    fun isValidCode(code: String?): Boolean = code != null && CODE.matches(code)
}
