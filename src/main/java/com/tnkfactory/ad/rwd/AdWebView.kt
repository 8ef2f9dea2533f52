/*
 * Builds a full-screen overlay that shows a page in an embedded WebView inside a framed panel with
 * a title bar, close button, bottom text bar and loading spinner, all created in code and found
 * later by fixed integer view ids. The companion popup inflates the overlay with id 95, attaches
 * it beside or inside the target view, then sets listener and title before calling load. Every
 * navigation, from load or from the WebViewClient, passes through handleUrl, which hands store,
 * intent and non-web schemes to other apps and closes the overlay, while http and https pages stay
 * in the WebView. The client callbacks drive pageLoading, lastLoadedTime and the spinner, and
 * every close path ends in removeFromParent, which detaches the view and fires completeListener.
 */
package com.tnkfactory.ad.rwd

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.tnkfactory.ad.Logger
import com.tnkfactory.ad.misc.NinePatchHelper.createNinePathWithCapInsets
import com.tnkfactory.ad.rwd.LayoutUtils.inflateButton
import com.tnkfactory.ad.rwd.LayoutUtils.inflateProgressBar
import com.tnkfactory.ad.rwd.LayoutUtils.inflateRelativeLayout
import com.tnkfactory.ad.rwd.LayoutUtils.inflateTextView
import com.tnkfactory.ad.rwd.LayoutUtils.inflateWebView
import java.net.URISyntaxException

@SuppressLint("ViewConstructor")
class AdWebView(parentView: ViewGroup, progressMode: Boolean, id: Int) : RelativeLayout(parentView.context) {

    /**
     * True from onPageStarted until onPageFinished or an error callback; load reads it to decide
     * whether to reveal the frame.
     */
    var pageLoading = false
    /**
     * Wall-clock milliseconds of the last finished or failed page; load only reveals the frame
     * when more than 700 ms have passed since then, and on a fresh view it is 0, so the check
     * passes.
     */
    var lastLoadedTime: Long = 0
    private var parentView: ViewGroup? = null
    /**
     * Scale factor from the session info that multiplies every size below; while it is 0,
     * createBottomBar returns null.
     */
    private var screenScale = 0f
    /**
     * Inner size of the parent (size minus padding) taken at construction, or the screen size when
     * no parent is given; inflate reuses it as this view's layout size, so a parent not yet laid
     * out gives 0.
     */
    private var contentWidth = 0
    private var contentHeight = 0

    /**
     * When true, load closes the overlay instead of revealing the frame.
     */
    var bannerAd = false
    /**
     * Pixel sizes derived from screenScale in initViews; createBottomBar and
     * setCloseButtonBackground reuse them after construction.
     */
    private var closeButtonSize = 0
    private var bottomBarHeight = 0
    private var closeIconSize = 0

    /**
     * When Utils.isNull reports it as set, setTitle shows it instead of any passed title,
     * including titles taken from loaded pages.
     */
    var defaultTitle: String? = null

    /**
     * Runs before inflate's apply block, so all child views exist and the size fields are set by
     * the time inflate reads contentWidth and contentHeight.
     */
    init {
        this.parentView = parentView
        this.id = id
        initViews(parentView.context, parentView, progressMode)
    }

    /**
     * The WebView is the child created with id 10 in initViews.
     */
    private fun getWebView(): WebView? {
        return findChildView(10) as WebView
    }

    /**
     * Searches the whole subtree; ids in use are 1 title, 2 bottom text, 7 close holder, 8 close
     * button, 9 spinner, 10 WebView, 1010 main panel, 1011 bottom bar, 1012 top bar and 1013
     * content area.
     */
    fun findChildView(id:Int): View {
        return this.findViewById(id)
    }

    /**
     * Builds a new bottom bar with id 1011 pinned to the panel bottom; it is called both at setup
     * and when setTitleBottomLayoutColor swaps the bar. With screenScale 2 the bar is 60 px high
     * and the text gets 10 px side margins.
     */
    fun createBottomBar(): RelativeLayout? {
        if (bottomBarHeight == 0 || screenScale == 0f) return null
        val bottomLayoutParam = LayoutParams(MATCH_PARENT, bottomBarHeight)
        bottomLayoutParam.addRule(ALIGN_PARENT_BOTTOM)
        val layout = inflateRelativeLayout(context, bottomLayoutParam, 1011).apply {
            setPadding(0, 0, 0, 0)
        }

        // 하단 텍스트
        val bottomTextParam = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        bottomTextParam.addRule(ALIGN_PARENT_TOP)
        bottomTextParam.leftMargin = (5f * screenScale).toInt()
        bottomTextParam.rightMargin = bottomTextParam.leftMargin
        val bottomText = inflateTextView(context, bottomTextParam, 2).apply {
            setLines(1)
            gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            setTextColor(Color.parseColor("#868686"))
            val bottom = (3f * screenScale).toInt()
            // Vertical padding scales with the screen, while the horizontal padding stays at a
            // fixed 10 px.
            setPadding(10, bottom, 10, bottom)
        }
        layout.addView(bottomText)

        return layout
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initViews(context: Context, parentView: ViewGroup?, progressMode: Boolean) {
        // Must be read first, because every size computed below multiplies by it.
        screenScale = TnkCore.getSessionInfo().screenScale

        setBackgroundColor(0x30909090)

        if (parentView != null) {
            contentWidth = parentView.width - parentView.paddingLeft - parentView.paddingRight
            contentHeight = parentView.height - parentView.paddingTop - parentView.paddingBottom
        } else {
            val screenSize = Utils.getScreenSize(context)
            contentWidth = screenSize[0]
            contentHeight = screenSize[1]
        }

        val height = contentHeight.toFloat()
        val width = contentWidth.toFloat()
        // The +0.5 rounds to the nearest pixel. At scale 2: close button 80, bottom bar 60, close
        // icon 66 + 0 + 0.5, giving 66. At scale 3: 120, 90 and 99 + 5 + 0.5, giving 104.
        closeButtonSize = (40f * screenScale + 0.5f).toInt()
        bottomBarHeight = (30f * screenScale + 0.5f).toInt()
        closeIconSize = (33f * screenScale + 5f * (screenScale - 2f) + 0.5f).toInt()

        val layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        layoutParams.addRule(CENTER_IN_PARENT)
        // Full-size dim layer behind the panel, which stays visible even while hideWebView hides
        // the panel's parts.
        val outLayout = inflateRelativeLayout(context, layoutParams, -1)
        outLayout.setBackgroundColor(Color.parseColor("#90000000"))

        // mainLayout
        val mainLayoutParams = LayoutParams((width * 0.94f + 0.5f).toInt(), (height * 0.94f + 0.5f).toInt())
        // The panel is 94% of the content size in each direction; for 1000 × 2000 that is 940.5
        // and 1880.5, truncated to 940 × 1880.
        mainLayoutParams.addRule(CENTER_IN_PARENT)
        mainLayoutParams.leftMargin = 0
        mainLayoutParams.rightMargin = 0
        mainLayoutParams.topMargin = 0
        mainLayoutParams.bottomMargin = 0
        // The id 1010 lets setTitleBottomLayoutColor find this panel later to replace its bottom
        // bar.
        val mainLayout = inflateRelativeLayout(context, mainLayoutParams, 1010).apply {
            setPadding(0, 0, 0, 0)
        }

        // 하단 영역
        val bottomLayout = createBottomBar()
        // The nine-patch is built only when bitmap 9 is available; otherwise the let yields null
        // and that null is passed as the background.
        Utils.setBackground(
            bottomLayout,
            AdImages.getBitmap(9)?.let {
                createNinePathWithCapInsets(this.context, it, 1, 21, 5, 23, Rect(22, 1, 22, 24))

            }
        )

        ///////////////////////////////////////////////////////////////////////////////
        // top layout : 상단 타이틀, 닫기 버튼 영역
        val topLayoutParams = LayoutParams(MATCH_PARENT, closeButtonSize)
        // The top bar's height equals closeButtonSize.
        topLayoutParams.addRule(ALIGN_PARENT_TOP)
        val topLayout: RelativeLayout = inflateRelativeLayout(context, topLayoutParams, 1012)
        // The let yields null when the bitmap is missing, and also then hands the result to
        // setBackground in both cases.
        AdImages.getBitmap(7)?.let {
            createNinePathWithCapInsets(context, it, 23, 21, 25, 23, Rect(21, 14, 21, 1))
        }.also {
            Utils.setBackground(topLayout, it)
        }

        // title text
        val titleTextParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // The title fills the whole top bar, and the close holder added next overlaps its right
        // end.
        titleTextParams.addRule(ALIGN_PARENT_BOTTOM)
        titleTextParams.addRule(CENTER_HORIZONTAL)
        val titleText = inflateTextView(context, titleTextParams, 1)
        titleText.setLines(1)
        titleText.gravity = Gravity.CENTER
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        titleText.setTextColor(-0xfefeff)
        topLayout.addView(titleText)

        // close button
        val closeLayoutParams = LayoutParams(closeIconSize, closeIconSize)
        // The square holder sits at the bottom-right of the top bar; setCloseButtonBackground
        // later re-anchors it to vertical centre.
        closeLayoutParams.addRule(ALIGN_PARENT_BOTTOM)
        closeLayoutParams.addRule(ALIGN_PARENT_RIGHT)
        val closeIconLayout = inflateRelativeLayout(context, closeLayoutParams, 7)
        topLayout.addView(closeIconLayout)

        // The button is 60% of the holder, truncated; a 66 px holder gives 39.6, so 39 px.
        val closeButtonParams = LayoutParams((closeIconSize * 0.6).toInt(), (closeIconSize * 0.6).toInt())
        closeButtonParams.addRule(CENTER_IN_PARENT)

        val closeButton = inflateButton(context, closeButtonParams, 8).apply {
            Utils.setBackground(this, AdImages.getCloseButtonDrawable(this@AdWebView.context))
            // Closing by button takes the same removeFromParent path as every other close, so the
            // listener fires here too.
            setOnClickListener { removeFromParent() }
        }
        closeIconLayout.addView(closeButton)

        ///////////////////////////////////////////////////////////////////////////////

        // content layout : 중간 WebView 영역
        val contentLayoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // The content area is stretched between the top bar (1012) and the bottom bar (1011) by
        // their ids, so both ids must stay on siblings inside the panel.
        contentLayoutParams.addRule(BELOW, 1012)
        contentLayoutParams.addRule(ABOVE, 1011) // 하단 레이아웃 위쪽 정렬..
        val webLayout: RelativeLayout = inflateRelativeLayout(context, contentLayoutParams, 1013)
        Utils.setBackground(
            webLayout,
            AdImages.getBitmap(8)?.let {
                createNinePathWithCapInsets(this.context, it, 1, 21, 3, 23, Rect(13, 0, 13, 0))
            }
        )
        // The id 10 is what getWebView looks up.
        val webView = inflateWebView(
            context,
            LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
            ), 10
        ).apply {
            settings.javaScriptEnabled = true
            settings.defaultTextEncodingName = "utf-8"
            webChromeClient = AdWebChromeClient()

            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

            webViewClient = WebClient()
            // Key events from the WebView go to onKeyDown, so Back first walks the page history
            // and only closes the overlay when there is none.
            setOnKeyListener { _, keyCode, event -> this@AdWebView.onKeyDown(keyCode, event) }
        }
        webLayout.addView(webView)

        ///////////////////////////////////////////////////////////////////////////////
        mainLayout.addView(bottomLayout)
        // The top bar and the content area are added after the bottom bar; their positions come
        // from the relative rules, not from the order of adding.
        mainLayout.addView(topLayout)
        mainLayout.addView(webLayout)

        // 로딩 객체
        val loadingParams = LayoutParams(closeButtonSize, closeButtonSize)
        loadingParams.addRule(CENTER_IN_PARENT)

        // The spinner, id 9, is centred on the panel and sized like the close button; its key
        // listener forwards Back while it holds focus.
        val progressView: ProgressBar = inflateProgressBar(context, loadingParams, 9).apply {
            setOnKeyListener { _, keyCode, event -> this@AdWebView.onKeyDown(keyCode, event) }
        }
        // Added last, so it is drawn above the WebView.
        mainLayout.addView(
            progressView
        )

        outLayout.addView(mainLayout)
        addView(outLayout)
        ///////////////////////////////

        if (progressMode) {
            // Hides the bars and the content so that only the dim layer and the spinner show until
            // showWebView runs; popup always inflates in this mode.
            hideWebView()
        }
    }

    fun handleUrl(url: String?): Boolean {
        var url = url
        if (url == null) return false
        if (url == "about:blank") {
            return false
        }
        var intent: Intent? = null
        var packageName: String? = null
        if (url.startsWith("http://market.android.com/")) {
            url = url.replace("http://market.android.com/", "market://")
        } else if (url.startsWith("https://market.android.com/")) {
            url = url.replace("https://market.android.com/", "market://")
        } else if (url.startsWith("http://play.google.com/store/apps/")) {
            url = url.replace("http://play.google.com/store/apps/", "market://")
        } else if (url.startsWith("https://play.google.com/store/apps/")) {
            url = url.replace("https://play.google.com/store/apps/", "market://")
        }

        if (url.startsWith("market://") ||
             url.startsWith("tstore://") || url.startsWith("cstore://") ||
               url.startsWith("ozstore://") || url.startsWith("onestore://")) {
            try {
                intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                if (url.startsWith("market://")) {
                    intent.setPackage("com.android.vending")
                }
                // The first launch passes false to setFlagForMarket and the retry passes true; if
                // both throw, an alert is shown, and the overlay is still closed and true
                // returned.
                Utils.setFlagForMarket(intent, false)
                this.context.startActivity(intent)
                removeFromParent()
                return true
            } catch (e: Exception) {
                try {
                    intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(url))
                    if (url.startsWith("market://")) {
                        intent.setPackage("com.android.vending")
                    }
                    Utils.setFlagForMarket(intent, true)
                    this.context.startActivity(intent)
                    removeFromParent()
                    return true
                } catch (ignored: Exception) {
                    Utils.showAlert(
                        this.context,
                        Resources.getResources().error_market_not_installed
                    )
                }
                removeFromParent()
                return true
            }
        } else if (url.startsWith("intent:")) {
            try {
                intent = Intent.parseUri(url, 0)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.setComponent(null)
                intent.setSelector(null)
                packageName = intent.getPackage()
                // Only an intent that names a package is launched; one without a package gets the
                // no-market alert and closes.
                if (packageName != null) {
                    Utils.setFlagForMarket(intent, false)
                    this.context.startActivity(intent)
                    removeFromParent()
                    return true
                }
                Utils.showAlert(this.context, Resources.getResources().error_no_market)
                removeFromParent()
                return true
            } catch (mue: URISyntaxException) {
                Utils.showAlert(this.context, Resources.getResources().error_no_market)
                removeFromParent()
                return true
            } catch (e: ActivityNotFoundException) {
                Log.d("TNK_AD", "no activity found for this intent.. try to go to Googleplay...")
                Utils.goAndroidMarket(this.context, packageName, false)
                removeFromParent()
                return true
            } catch (e: Exception) {
                try {
                    Utils.setFlagForMarket(intent, true)
                    this.context.startActivity(intent)
                    removeFromParent()
                    return true
                } catch (ex: Exception) {
                    Log.d("TNK_AD", "no activity found for this intent.. try to go to Googleplay...")
                    Utils.goAndroidMarket(this.context, packageName, false)
                    removeFromParent()
                    return true
                }
            }
        } else if (url.startsWith("close://")) {
            // Closes the overlay without loading anything.
            removeFromParent()
            return true
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            try {
                intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                Utils.setFlagForMarket(intent, false)
                this.context.startActivity(intent)
                removeFromParent()
                return true
            } catch (e: Exception) {
                removeFromParent()
                return true
            }
        }
        // Plain http and https URLs reach here and stay inside the WebView.
        return false
    }

    fun hideProgress() {
        val v = findChildView(9)
        if (v != null) {
            (v as ProgressBar).visibility = GONE
        }
    }

    /**
     * INVISIBLE keeps the views' layout space, so showWebView can reveal them without the panel
     * shifting.
     */
    fun hideWebView() {
        var v: View?
        v = findChildView(1012)
        v?.visibility = INVISIBLE
        v = findChildView(1011)
        v?.visibility = INVISIBLE
        v = findChildView(1013)
        v?.visibility = INVISIBLE
    }

    /**
     * If handleUrl dispatched the URL, the overlay is already closed and nothing loads. Otherwise
     * the page starts loading and, unless a load is already in progress or one ended within the
     * last 700 ms, the frame is revealed, or a banner overlay is removed.
     */
    fun load(url: String) {
        if (handleUrl(url)) {
            return
        }
        val webView = getWebView()
        if (webView != null) {
            webView.loadUrl(url)
        }
        if (!pageLoading) {
            if ((System.currentTimeMillis() - lastLoadedTime) > 700) {
                if (!bannerAd) {
                    showWebView()
                } else {
                    removeFromParent()
                }
            }
        }
    }

    /**
     * Only the Back key's down event is consumed; it goes back in the WebView history when
     * possible, otherwise it closes the overlay.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (getWebView()?.canGoBack() == true) {
                getWebView()?.goBack()
            } else {
                removeFromParent()
            }
            return true
        }
        return false
    }

    /**
     * Gives focus back to the view the overlay was built from, detaches it if it is still
     * attached, then notifies the listener; every call notifies, even when the view was already
     * detached.
     */
    fun removeFromParent() {
        this.parentView?.requestFocus()
        if (this.parent != null && this.parent is ViewGroup) {
            (this.parent as ViewGroup).removeView(this)
        }
        completeListener?.onComplete()
    }

    fun setBottomText(str: String?) {
        val v = findChildView(2)
        if (v != null) {
            (v as TextView).text = str
        }
    }

    /**
     * Besides swapping the drawable, it centres the title in the top bar and moves the close
     * holder from bottom-right to vertically centred at the right; nothing changes when button 8
     * is absent.
     */
    fun setCloseButtonBackground(drawable: Drawable?) {
        val btn = findChildView(8)
        if (btn != null) {
            (btn as Button).background = drawable
            val v = findChildView(1) as TextView?
            if (v != null) {
                val params = LayoutParams(MATCH_PARENT, MATCH_PARENT)
                params.addRule(CENTER_IN_PARENT)
                v.layoutParams = params
            }
            val closeIconLayout = findChildView(7) as RelativeLayout?
            if (closeIconLayout != null) {
                val params = LayoutParams(closeIconSize, closeIconSize)
                params.addRule(CENTER_VERTICAL)
                params.addRule(ALIGN_PARENT_RIGHT)
                closeIconLayout.layoutParams = params
            }
        }
    }

    /**
     * The passed title is ignored whenever defaultTitle is set.
     */
    fun setTitle(title: String?) {
        var title = title
        if (!Utils.isNull(defaultTitle)) {
            title = defaultTitle
        }
        val v = findChildView(1)
        if (v != null) {
            (v as TextView).text = title
        }
    }

    /**
     * Swaps the bottom bar for a freshly built one in the given colour; text set earlier through
     * setBottomText is not carried over. The new bar reuses id 1011, so the content area's ABOVE
     * rule still finds it.
     */
    fun setTitleBottomLayoutColor(color: Int) {
        val topLayout = findChildView(1012) as RelativeLayout?
        val bottomLayout = findChildView(1011) as RelativeLayout?
        if (topLayout != null && bottomLayout != null) {
            topLayout.setBackgroundColor(color)
            val parent = findChildView(1010) as RelativeLayout
            parent.removeView(bottomLayout)
            val bottomBar = createBottomBar()!!
            bottomBar.setBackgroundColor(color)
            parent.addView(bottomBar)
            val contentLayout = findChildView(1013) as RelativeLayout
            // After recolouring, the content area gets a plain white background in place of its
            // nine-patch.
            contentLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * Colours the title (id 1) and the bottom text (id 2), each only if found.
     */
    fun setTitleBottomTextColor(color: Int) {
        var v: View? = findChildView(1)
        if (v != null) {
            (v as TextView).setTextColor(color)
        }
        v = findChildView(2)
        if (v != null) {
            (v as TextView).setTextColor(color)
        }
    }

    /**
     * The spinner also takes focus, so while it shows, its key listener routes Back to onKeyDown.
     */
    fun showProgress() {
        val v = findChildView(9)
        if (v != null) {
            (v as ProgressBar).visibility = VISIBLE
            v.requestFocus()
        }
    }

    fun showWebView() {
        Logger.d("# showWebView...")
        var v: View?
        v = findChildView(1012)
        v?.visibility = VISIBLE
        v = findChildView(1011)
        v?.visibility = VISIBLE
        v = findChildView(1013)
        v?.visibility = VISIBLE
    }

    /**
     * Shares pageLoading, lastLoadedTime and the spinner with the outer view, and sends every
     * navigation through handleUrl.
     */
    inner class WebClient: WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String) {
            pageLoading = false
            lastLoadedTime = System.currentTimeMillis()
            val titleText = view!!.title
            if (!Utils.isNull(titleText)) {
                if (!titleText!!.startsWith("http") && url.indexOf(titleText) <= 0) {
                    setTitle(view.title)
                }
            }
            hideProgress()
            view.requestFocus()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            pageLoading = true
            showProgress()
        }

        /**
         * Older error callback; it ends the loading state exactly as the newer overload below
         * does.
         */
        @Deprecated("Deprecated in Java")
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            pageLoading = false
            lastLoadedTime = System.currentTimeMillis()
            hideProgress()
            view.requestFocus()
            Logger.e("# onReceivedError : $failingUrl")
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            pageLoading = false
            lastLoadedTime = System.currentTimeMillis()
            hideProgress()
            view.requestFocus()
            Logger.e("# New onReceivedError : " + request.url)
        }

        /**
         * Returning true stops the WebView from loading a URL that handleUrl already dispatched.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            return handleUrl(url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            return handleUrl(request.url.toString())
        }
    }

    /**
     * Called by removeFromParent on every close; popup sets it before load so that an immediate
     * close still reports.
     */
    var completeListener: TnkAdOnCompleteListener? = null

    @SuppressLint("ClickableViewAccessibility")
    companion object {

        /**
         * Finds the overlay by the fixed id 95 that inflate assigns.
         */
        fun getCurrentAdWebView(activity: Activity?): AdWebView? {
            return LayoutUtils.getViewById(activity, 95) as AdWebView?
        }

        /**
         * The layout size comes from the parent's inner size measured during construction. The
         * empty click listener makes the overlay consume clicks, so they do not reach the views
         * behind it.
         */
        @JvmOverloads
        fun inflate(parentView: ViewGroup, progressMode: Boolean, isBannerAd: Boolean = false): AdWebView {
            return AdWebView(parentView, progressMode, 95).apply {
                bannerAd = isBannerAd
                layoutParams = ViewGroup.LayoutParams(
                    contentWidth,
                    contentHeight
                )
                setBackgroundColor(0xFFFFFF)
                setOnClickListener { }
            }
        }



        /**
         * The overlay is always inflated in progress mode, so its frame stays hidden until load
         * reveals it.
         */
        fun popup(title: String?, url: String, targetView: ViewGroup?, listener: TnkAdOnCompleteListener?, progressMode: Boolean, banner: Boolean) {
            if (targetView == null) return

            val awv = inflate(targetView, true, banner)


            // When the target has a ViewGroup parent, the overlay is added there as a sibling
            // covering the target; otherwise it goes inside the target itself.
            var parent: ViewGroup  = targetView
            if(targetView.parent is ViewGroup){
                parent = targetView.parent as ViewGroup
            }
            parent.addView(awv)

            // Focus is needed so that key events, and with them Back handling, reach the overlay.
            awv.isFocusableInTouchMode = true
            awv.isFocusable = true
            awv.requestFocus()
            // The listener and title must be set before load, because load may close the overlay
            // at once through handleUrl.
            awv.completeListener = listener
            awv.setTitle(title)
            awv.load(url)
        }

        /**
         * Convenience form with no listener and no banner behaviour.
         */
        fun popup(title: String?, url: String, targetView: ViewGroup?, progressMode: Boolean) {
            popup(title, url, targetView, null, progressMode, false)
        }

        /**
         * Does nothing when no overlay with id 95 is found in the activity.
         */
        fun removeCurrentAdWebView(activity: Activity?) {
            getCurrentAdWebView(activity)?.removeFromParent()
        }
    }
}
