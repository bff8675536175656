/*
 * Forwards item taps from a quick adapter to ChangeIconAdapter, so the tapped icon becomes the
 * selected one.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.telravio.privacy.ui.home.adapter.ChangeIconAdapter

class ChangeIconItemClickListener(
    private val changeIconAdapter: ChangeIconAdapter
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The adapter and view arguments are ignored; only the position is used.
        changeIconAdapter.setSelectedPosition(position)
    }
}
