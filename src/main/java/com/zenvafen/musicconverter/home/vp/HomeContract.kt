/*
 * Groups the home screen's view and presenter contracts. The presenter adds conversion cancelling
 * to the legacy contract.
 */
package com.zenvafen.musicconverter.home.vp

import com.zenvafen.musicconverter.BaseView
import com.zenvafen.musicconverter.conversion.MainBehaviourView

interface HomeContract {

    interface View: MainBehaviourView, HomeViewInterfaceLegacy, BaseView<Presenter>

    interface Presenter: HomePresenterInterfaceLegacy {
        fun cancelConversion()
    }
}
