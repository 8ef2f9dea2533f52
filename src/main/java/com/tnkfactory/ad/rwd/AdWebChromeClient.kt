/*
 * Overrides nothing, so every WebChromeClient callback keeps its default behaviour.
 */
package com.tnkfactory.ad.rwd

import android.webkit.WebChromeClient

class AdWebChromeClient : WebChromeClient()
