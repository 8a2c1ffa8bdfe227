/*
 * Holds the product screen's state as LiveData pairs, each a public mutable holder with a
 * read-only view, plus busy and enabled flags that both start false. A purchase runs in the
 * ViewModel's scope through BuyProductCoroutine. That coroutine receives this ViewModel itself, so
 * every public mutable holder is within its reach.
 */
package com.tortario.qandateacher.shop.presentation.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import shop.product.coroutines.BuyProductCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import app.event2.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import app.model.GifticonProduct
import app.qanda.api.CoinShopApi
import app.model2.UserRepository

@HiltViewModel
class ShopProductViewModel @Inject constructor(
    val teacherShopRepository: CoinShopApi,
    val meRepository: UserRepository,
) : ViewModel() {
    val mutableProductState = MutableLiveData<GifticonProduct>()
    val productState: LiveData<GifticonProduct>
        get() = mutableProductState
    val mutablePurchaseEvent = MutableLiveData<Event<Int>>()
    val purchaseEvent: LiveData<Event<Int>>
        get() = mutablePurchaseEvent
    val mutableCoinCount = MutableLiveData<Long>()
    val coinCount: LiveData<Long>
        get() = mutableCoinCount
    val eventFlow = MutableSharedFlow<Unit>()

    val isBusy = MutableLiveData(false)

    /**
     * isPurchasing returns this same object, so a value set through either name is seen through
     * both.
     */
    val isEnabled = MutableLiveData(false)

    /** Set while a purchase is on its way; the progress bar follows it. */
    val isPurchasing get() = isEnabled

    fun buy(product: GifticonProduct, quantity: Int) {
        // Because the work runs in viewModelScope, the purchase is cancelled if the ViewModel is
        // cleared partway through.
        viewModelScope.launch { BuyProductCoroutine(this, this@ShopProductViewModel, product.id, quantity)() }
    }
}
