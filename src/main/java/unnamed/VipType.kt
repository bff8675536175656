package unnamed

/** The kind of VIP plan. */
enum class VipType
