package unnamed

internal open class ErrorToastDialog(owner: ng,isShowLoading:Boolean) :
    r<Unit>(owner,true,isShowLoading) {

    /**
     * Always returns true after passing the error to sg.a.
     */
    override fun a0(e: Throwable): Boolean {
        sg.a(context,e)
        return true
    }
}
