package unnamed

import java.math.BigDecimal

object DecimalUtil {
    /** Parses a price such as "19.90"; text that is not a number gives 0. */
    fun parse(text: String): BigDecimal = text.trim().toBigDecimalOrNull() ?: BigDecimal.ZERO
}
