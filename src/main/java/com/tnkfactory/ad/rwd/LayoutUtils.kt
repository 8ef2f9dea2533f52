/*
 * Builds widgets in code: each inflate function constructs one view on the given context, and the
 * shared withParams extension sets its layout params and id before it is returned. getViewById
 * later looks up those ids in an activity.
 */
package com.tnkfactory.ad.rwd

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

object LayoutUtils {
    fun inflateRelativeLayout(context: Context, params: ViewGroup.LayoutParams, id: Int): RelativeLayout =
        RelativeLayout(context).apply { withParams(params, id) }

    fun inflateTextView(context: Context, params: ViewGroup.LayoutParams, id: Int): TextView =
        TextView(context).apply { withParams(params, id) }

    fun inflateButton(context: Context, params: ViewGroup.LayoutParams, id: Int): Button =
        Button(context).apply { withParams(params, id) }

    fun inflateProgressBar(context: Context, params: ViewGroup.LayoutParams, id: Int): ProgressBar =
        ProgressBar(context).apply { withParams(params, id) }

    fun inflateWebView(context: Context, params: ViewGroup.LayoutParams, id: Int): WebView =
        WebView(context).apply { withParams(params, id) }

    /**
     * Null where there is no activity or no such view.
     */
    fun getViewById(activity: Activity?, id: Int): View? = activity?.findViewById(id)

    private fun View.withParams(params: ViewGroup.LayoutParams, id: Int) {
        layoutParams = params
        // this.id is required because the id parameter shadows the View property inside the
        // extension.
        this.id = id
    }
}
