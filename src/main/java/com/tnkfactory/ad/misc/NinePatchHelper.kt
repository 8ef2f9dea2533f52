package com.tnkfactory.ad.misc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

object NinePatchHelper {
    private const val NO_COLOR = 0x00000001

    /**
     * The four caps (top, left, bottom, right insets) keep their size and the middle stretches.
     */
    fun createNinePathWithCapInsets(context: Context, bitmap: Bitmap, top: Int, left: Int, bottom: Int, right: Int, padding: Rect): Drawable {
        // Android's serialized nine-patch chunk: header, 2 x divs, 2 y divs, 9 colours.
        val chunk = ByteBuffer.allocate(32 + 4 * 2 + 4 * 2 + 4 * 9).order(ByteOrder.nativeOrder()).apply {
            put(1.toByte())
            put(2.toByte())
            put(2.toByte())
            put(9.toByte())
            putInt(0)
            putInt(0)
            putInt(padding.left)
            putInt(padding.right)
            putInt(padding.top)
            putInt(padding.bottom)
            putInt(0)
            putInt(left)
            putInt(bitmap.width - right)
            putInt(top)
            putInt(bitmap.height - bottom)
            repeat(9) { putInt(NO_COLOR) }
        }.array()
        return NinePatchDrawable(context.resources, bitmap, chunk, padding, null)
    }
}
