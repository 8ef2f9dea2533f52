/*
 * Robolectric tests of the AdWebView overlay, driven through its static popup, getCurrentAdWebView
 * and removeCurrentAdWebView calls and through the shadow of its web view's client. Each test gets
 * a fresh activity whose content root holds a single target frame. completions counts
 * TnkAdOnCompleteListener calls, so each way of closing can be checked. Children are looked up by
 * number: 1 and 2 hold the title and bottom texts, 8 is the close button, 9 the spinner and 10 the
 * WebView.
 */
package com.tnkfactory.ad.rwd

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AdWebViewTest {
    private lateinit var activity: Activity
    private lateinit var root: FrameLayout
    private lateinit var target: FrameLayout
    /**
     * JUnit makes a new instance per test, so this starts at 0, which every expected total below
     * relies on.
     */
    private var completions = 0
    private val listener = object : TnkAdOnCompleteListener {
        override fun onComplete() {
            completions++
        }
    }

    @Before
    fun setUp() {
        // setup() moves the activity through create, start and resume, so the views set below are
        // attached as in a running app.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        root = FrameLayout(activity)
        target = FrameLayout(activity)
        // Nesting target in root lets the popup test check that the overlay is added to target's
        // parent, not to target.
        root.addView(target)
        activity.setContentView(root)
    }

    /**
     * A null result means no overlay stayed current for the activity, which the banner case
     * expects.
     */
    private fun open(url: String = "https://example.com/ad", banner: Boolean = false): AdWebView? {
        AdWebView.popup("Ad", url, target, listener, true, banner)
        return AdWebView.getCurrentAdWebView(activity)
    }

    private fun AdWebView.webView() = findChildView(10) as WebView
    private fun AdWebView.client() = shadowOf(webView()).webViewClient
    private fun AdWebView.text(id: Int) = (findChildView(id) as TextView).text.toString()
    /**
     * nextStartedActivity removes the intent it returns, so successive calls see launches in
     * order.
     */
    private fun started() = shadowOf(activity).nextStartedActivity
    private fun latestAlert() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun popupBuildsTheOverlayOverTheTargetAndLoadsTheUrl() {
        val awv = open()!!
        assertSame(root, awv.parent)
        assertEquals(95, awv.id)
        assertEquals("Ad", awv.text(1))
        assertEquals("https://example.com/ad", shadowOf(awv.webView()).lastLoadedUrl)
        // Listing the ids pins the numbering that the findChildView lookups in every test rely on.
        for (id in listOf(1, 2, 7, 8, 9, 1010, 1011, 1012, 1013)) assertNotNull(awv.findChildView(id))
        for (id in listOf(1011, 1012, 1013)) assertTrue(awv.findChildView(id).background is NinePatchDrawable)
        assertTrue(awv.findChildView(8).background is StateListDrawable)
        assertTrue(awv.findChildView(9) is ProgressBar)

        // After removal, the overload without a listener must open a fresh overlay and load its
        // own URL.
        AdWebView.removeCurrentAdWebView(activity)
        AdWebView.popup("Other", "https://example.com/other", target, false)
        assertEquals("https://example.com/other", shadowOf(AdWebView.getCurrentAdWebView(activity)!!.webView()).lastLoadedUrl)
    }

    @Test
    fun closeButtonBackCloseLinkAndRemoveCloseTheOverlay() {
        open()!!.findChildView(8).performClick()
        assertNull(AdWebView.getCurrentAdWebView(activity))
        assertEquals(1, completions)

        val awv = open()!!
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // With history, back is consumed by going back one page and the overlay stays; without it,
        // back closes the overlay.
        shadowOf(awv.webView()).setCanGoBack(true)
        assertTrue(awv.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals(1, shadowOf(awv.webView()).goBackInvocations)
        assertSame(awv, AdWebView.getCurrentAdWebView(activity))
        shadowOf(awv.webView()).setCanGoBack(false)
        assertTrue(awv.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertNull(AdWebView.getCurrentAdWebView(activity))
        assertEquals(2, completions)

        assertTrue(open()!!.client().shouldOverrideUrlLoading(null, "close://"))
        assertNull(AdWebView.getCurrentAdWebView(activity))
        open()
        AdWebView.removeCurrentAdWebView(activity)
        assertNull(AdWebView.getCurrentAdWebView(activity))
        assertEquals(4, completions)
    }

    @Test
    fun linksGoToTheirAppsAndWebLinksStayInThePage() {
        val client = open()!!.client()
        assertTrue(client.shouldOverrideUrlLoading(null, "https://play.google.com/store/apps/details?id=com.example.game"))
        started().let {
            assertEquals(Uri.parse("market://details?id=com.example.game"), it.data)
            assertEquals("com.android.vending", it.`package`)
        }
        // A custom scheme is started with the URL unchanged, as is tel: below.
        assertTrue(client.shouldOverrideUrlLoading(null, "onestore://common/product/0000"))
        assertEquals("onestore://common/product/0000", started().dataString)
        assertTrue(client.shouldOverrideUrlLoading(null, "intent://open#Intent;scheme=game;package=com.example.game;end"))
        started().let {
            assertEquals("com.example.game", it.`package`)
            assertTrue(it.hasCategory(Intent.CATEGORY_BROWSABLE))
        }
        assertTrue(client.shouldOverrideUrlLoading(null, "tel:0123"))
        assertEquals("tel:0123", started().dataString)
        // Four handled links through one client give four completions, one per link.
        assertEquals(4, completions)

        val awv = open()!!
        // Plain web links return false so the WebView loads them in place; null and about:blank
        // are refused without closing anything.
        assertFalse(awv.client().shouldOverrideUrlLoading(null, "https://example.com/next"))
        assertFalse(awv.handleUrl(null))
        assertFalse(awv.handleUrl("about:blank"))
        assertSame(awv, AdWebView.getCurrentAdWebView(activity))
    }

    @Test
    fun spinnerFollowsPageLoadingAndBannersClose() {
        // A banner popup must leave no overlay current, yet still call the listener once.
        assertNull(open(banner = true))
        assertEquals(1, completions)

        val awv = open()!!
        val spinner = awv.findChildView(9)
        // A WebView with a fixed title shows that onPageFinished copies the page's title into text
        // 1, replacing the "Ad" passed to popup.
        val titledPage = object : WebView(activity) {
            override fun getTitle() = "Ad page"
        }
        awv.client().onPageStarted(awv.webView(), "https://example.com/ad", null)
        assertEquals(View.VISIBLE, spinner.visibility)
        awv.client().onPageFinished(titledPage, "https://example.com/ad")
        assertEquals(View.GONE, spinner.visibility)
        assertEquals("Ad page", awv.text(1))
        // The spinner is shown first, so hiding it can only come from onReceivedError.
        awv.showProgress()
        awv.client().onReceivedError(awv.webView(), -2, "offline", "https://example.com/ad")
        assertEquals(View.GONE, spinner.visibility)

        // Progress mode hides the content until load, which shows it unless a page just finished.
        val hidden = AdWebView.inflate(root, true)
        assertEquals(View.INVISIBLE, hidden.findChildView(1013).visibility)
        hidden.load("https://example.com/ad")
        assertEquals(View.VISIBLE, hidden.findChildView(1013).visibility)
        val justLoaded = AdWebView.inflate(root, true)
        justLoaded.client().onPageFinished(justLoaded.webView(), "https://example.com/ad")
        justLoaded.load("https://example.com/ad")
        assertEquals(View.INVISIBLE, justLoaded.findChildView(1013).visibility)
    }

    @Test
    fun stylingChangesTheBarsTextsAndButton() {
        val awv = open()!!
        // Once defaultTitle is set, it must win over setTitle.
        awv.defaultTitle = "House ad"
        awv.setTitle("Page")
        assertEquals("House ad", awv.text(1))
        awv.setBottomText("Sponsored")
        assertEquals("Sponsored", awv.text(2))
        awv.setTitleBottomTextColor(Color.RED)
        assertEquals(Color.RED, (awv.findChildView(1) as TextView).currentTextColor)
        assertEquals(Color.RED, (awv.findChildView(2) as TextView).currentTextColor)
        // Holding the old view shows that setTitleBottomLayoutColor swaps in a new view 1011
        // instead of recolouring the old one.
        val oldBottom = awv.findChildView(1011)
        awv.setTitleBottomLayoutColor(Color.BLUE)
        assertEquals(Color.BLUE, (awv.findChildView(1012).background as ColorDrawable).color)
        assertEquals(Color.BLUE, (awv.findChildView(1011).background as ColorDrawable).color)
        assertTrue(oldBottom !== awv.findChildView(1011))
        val close = ColorDrawable(Color.GRAY)
        awv.setCloseButtonBackground(close)
        assertSame(close, (awv.findChildView(8) as Button).background)
        // View 7 must stay centred vertically in its RelativeLayout.
        val closeRules = (awv.findChildView(7).layoutParams as RelativeLayout.LayoutParams).rules
        assertEquals(RelativeLayout.TRUE, closeRules[RelativeLayout.CENTER_VERTICAL])
        awv.showProgress()
        assertEquals(View.VISIBLE, awv.findChildView(9).visibility)
        awv.hideProgress()
        assertEquals(View.GONE, awv.findChildView(9).visibility)
        awv.hideWebView()
        assertEquals(View.INVISIBLE, awv.findChildView(1013).visibility)
        awv.showWebView()
        assertEquals(View.VISIBLE, awv.findChildView(1013).visibility)
    }

    @Test
    fun failedLinksAlertAndFallBackToTheStore() {
        // checkActivities(true) makes starting an intent with no matching activity throw
        // ActivityNotFoundException, so each launch below fails unless it is resolved.
        shadowOf(activity.application).checkActivities(true)
        // A failing market link still counts as handled, shows error_market_not_installed and
        // closes the overlay.
        assertTrue(open()!!.handleUrl("market://details?id=com.example.game"))
        assertEquals(Resources.getResources().error_market_not_installed, latestAlert())
        assertNull(AdWebView.getCurrentAdWebView(activity))

        // An intent link that fails without a package must show error_no_market instead.
        assertTrue(open()!!.handleUrl("intent://open#Intent;scheme=game;end"))
        assertEquals(Resources.getResources().error_no_market, latestAlert())

        // Making the package's market details page resolvable lets the failing intent link fall
        // back to starting that page.
        val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game"))
        val store = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.Page" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(storePage, store)
        assertTrue(open()!!.handleUrl("intent://open#Intent;scheme=game;package=com.example.game;end"))
        assertEquals(storePage.data, started().data)
        // Each of the three links, failed or not, reports one completion.
        assertEquals(3, completions)

        // Removing now must add no completion.
        AdWebView.removeCurrentAdWebView(activity)
        assertEquals(3, completions)
    }
}
