/*
 * Writes debug and error messages to the Android log under one tag.
 */
package com.tnkfactory.ad

import android.util.Log

object Logger {
    private const val TAG = "TNK_AD"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
