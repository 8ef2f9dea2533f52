package com.tnkfactory.ad.rwd

object TnkCore {
    private val sessionInfo = SessionInfo()

    fun getSessionInfo(): SessionInfo = sessionInfo

    class SessionInfo {
        /**
         * The display density; every size in AdWebView scales from it.
         */
        val screenScale: Float
            get() = android.content.res.Resources.getSystem().displayMetrics.density
    }
}
