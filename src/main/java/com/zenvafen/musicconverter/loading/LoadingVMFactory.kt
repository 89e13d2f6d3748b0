/*
 * Creates LoadingVM with injected dependencies, because its constructor takes arguments the
 * default ViewModel provider cannot supply.
 */
package com.zenvafen.musicconverter.loading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sellevex.premium.PremiumHelper
import com.zenvafen.musicconverter.data.ConfigRepositoryFirebase
import javax.inject.Inject

class LoadingVMFactory @Inject constructor(
    private val premiumHelper: PremiumHelper,
    private val configRepository: ConfigRepositoryFirebase
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact LoadingVM class is accepted. Any other class, subclasses included, throws
        // UnsupportedOperationException.
        if (modelClass == LoadingVM::class.java) {
            return LoadingVM(premiumHelper, configRepository) as T
        }
        throw UnsupportedOperationException("El ViewModel '$modelClass' no está soportado por esta fábrica")
    }
}
