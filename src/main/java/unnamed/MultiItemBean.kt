package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a BaseMultiItemQuickAdapter: [itemType] picks the row layout, [item] is its data
 * (in the photo vault, type 1 holds a PhotoBean and type 3 the date text of a group header).
 */
open class MultiItemBean(override val itemType: Int, val item: Any?) : MultiItemEntity

/** A photo-vault row built value first: a date header (type 3) or a photo (type 1). */
class PhotoItem(value: Any?, itemType: Int) : MultiItemBean(itemType, value)
