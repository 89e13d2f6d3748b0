/*
 * Runs the loading screen's startup work. Once the remote config is initialized, it registers any
 * extra subscription plans with the premium helper, then signals the view.
 */
package com.zenvafen.musicconverter.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sellevex.premium.PremiumHelper
import com.zenvafen.musicconverter.data.ConfigRepositoryFirebase
import kotlinx.coroutines.launch

class LoadingVM(
    private val premiumHelper: PremiumHelper,
    private val configRepository: ConfigRepositoryFirebase
) : ViewModel() {

    private val _loadStatus = MutableLiveData<Step>()

    val loadStatus: LiveData<Step> = _loadStatus

    fun initialize() {
        viewModelScope.launch {
            configRepository.awaitInit()
            configRepository.extraSubscriptionPlanes?.let {
                premiumHelper.addExtraSubscriptions(it)
            }
            // This is posted whether or not extra plans were found, so observers advance in both
            // cases. postValue also allows posting from a background thread.
            _loadStatus.postValue(Step.EXTRA_SUBSCRIPTIONS)
        }
    }

    enum class Step {
        EXTRA_SUBSCRIPTIONS
    }
}
