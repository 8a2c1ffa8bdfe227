package com.tortario.qandateacher.shop.presentation.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.event2.Event
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import app.model.GifticonProduct
import app.qanda.api.CoinShopApi
import app.model2.UserRepository

@HiltViewModel
class ShopProductViewModel @Inject constructor(
    private val teacherShopRepository: CoinShopApi,
    private val meRepository: UserRepository,
) : ViewModel() {
    /**
     * Mutable backing fields stay private, and observers only get read-only LiveData views.
     */
    private val _productState = MutableLiveData<GifticonProduct>()
    val productState: LiveData<GifticonProduct>
        get() = _productState
    private val _purchaseEvent = MutableLiveData<Event<Int>>()
    val purchaseEvent: LiveData<Event<Int>>
        get() = _purchaseEvent
    private val _coinCount = MutableLiveData<Long>()
    val coinCount: LiveData<Long>
        get() = _coinCount
    private val messageEvent = MutableSharedFlow<String>()

    /**
     * Both flags start false and are exposed as MutableLiveData, so the layout or fragment can
     * write them directly.
     */
    val isBusy = MutableLiveData(false)

    val isEnabled = MutableLiveData(false)
}
