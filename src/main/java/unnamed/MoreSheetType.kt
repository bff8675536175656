package unnamed

/** The action a "more" sheet entry stands for. */
enum class MoreSheetType
