/*
 * Small Android helpers for screen size, backgrounds, alerts and store pages. goAndroidMarket
 * builds a market details link and adds the new-task flag through setFlagForMarket when asked. On
 * ActivityNotFoundException it shows error_market_not_installed through showAlert.
 */
package com.tnkfactory.ad.rwd

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View

object Utils {
    /**
     * The display's width and height in pixels, in that order.
     */
    fun getScreenSize(context: Context): IntArray {
        val metrics = context.resources.displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    fun setBackground(view: View?, drawable: Drawable?) {
        view?.background = drawable
    }

    fun setFlagForMarket(intent: Intent?, newTask: Boolean) {
        // Android needs this flag to start an activity from a context that is not an activity.
        if (newTask) {
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    fun showAlert(context: Context, message: String?) {
        // A null listener on OK still lets the button dismiss the dialog.
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Opens the store's page of the package, or shows an alert when no app takes it.
     */
    fun goAndroidMarket(context: Context, packageName: String?, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        setFlagForMarket(intent, newTask)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showAlert(context, Resources.getResources().error_market_not_installed)
        }
    }

    /**
     * True for null, empty or whitespace-only text such as "  ".
     */
    fun isNull(s: String?): Boolean = s.isNullOrBlank()
}
