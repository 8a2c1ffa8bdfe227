/*
 * Holds observable brand-screen state: a single GifticonBrand value and a loading flag that starts
 * false; brands is the same mutable instance, not a read-only view.
 */
package com.tortario.qandateacher.shop.presentation.brand

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.model.GifticonBrand
import app.qanda.api.CoinShopApi

@HiltViewModel
class ShopBrandViewModel @Inject constructor(
    val teacherShopRepository: CoinShopApi
) : ViewModel() {
    val mutableBrands = MutableLiveData<GifticonBrand>()
    val brands = mutableBrands
    val isLoading = MutableLiveData(false)
}
