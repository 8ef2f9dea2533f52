package com.tnkfactory.ad.rwd

/**
 * Implemented by the host; called when the overlay closes.
 */
interface TnkAdOnCompleteListener {
    fun onComplete()
}
