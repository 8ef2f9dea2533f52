package com.tnkfactory.ad.rwd

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable

/**
 * The overlay's art, read from PNG files beside this class on the class path. The files are plain
 * placeholders: one solid shape each, the close button's with the word "Close".
 */
object AdImages {
    private val bitmapFiles = mapOf(7 to "title_bar.png", 8 to "web_frame.png", 9 to "bottom_bar.png")

    /**
     * 7 is the title bar, 8 the web view's frame and 9 the bottom bar; null for any other number.
     */
    fun getBitmap(n: Int): Bitmap? = bitmapFiles[n]?.let { load(it) }

    fun getCloseButtonDrawable(context: Context): StateListDrawable = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_pressed), BitmapDrawable(context.resources, load("close_pressed.png")))
        addState(intArrayOf(), BitmapDrawable(context.resources, load("close.png")))
    }

    private fun load(name: String): Bitmap =
        AdImages::class.java.getResourceAsStream(name)!!.use { BitmapFactory.decodeStream(it) }
}
