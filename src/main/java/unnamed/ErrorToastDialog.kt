package unnamed

import android.content.Context

internal open class ErrorToastDialog(owner: Context,isShowLoading:Boolean) :
    LoadingCallback<Unit>(owner,true,isShowLoading) {

    /**
     * Always returns true after passing the error to ErrorToast.show.
     */
    override fun onError(e: Throwable): Boolean {
        ErrorToast.show(context,e)
        return true
    }
}
