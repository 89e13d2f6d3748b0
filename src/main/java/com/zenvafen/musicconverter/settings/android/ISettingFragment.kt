/*
 * Settings screen contract covering premium purchase steps, product loading and native ad
 * visibility.
 */
package com.zenvafen.musicconverter.settings.android

interface ISettingFragment {

    fun initPurchaseProcess()

    fun onClickedOneMonthPremium()

    fun onClickedOneYearPremium()

    fun loadProducts()

    fun showNativeAds()

    fun hideNativeAds()

}
