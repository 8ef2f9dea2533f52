/*
 * The private constructor leaves the companion's single instance, returned by getResources(), as
 * the one holder of these message strings.
 */
package com.tnkfactory.ad.rwd

/**
 * The library's user-facing texts.
 */
class Resources private constructor() {
    val error_market_not_installed = "No app store is installed on this device."
    val error_no_market = "This link can't be opened on this device."

    companion object {
        private val resources = Resources()

        fun getResources(): Resources = resources
    }
}
