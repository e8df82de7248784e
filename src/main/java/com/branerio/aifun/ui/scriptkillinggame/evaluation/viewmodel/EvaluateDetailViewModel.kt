/*
 * Supplies image addresses for the evaluation detail screen: getEvaluateImageData builds a new
 * list of six fixed URL strings on every call, and the view model keeps no state of its own.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation.viewmodel

import androidx.lifecycle.ViewModel

class EvaluateDetailViewModel : ViewModel() {

    fun getEvaluateImageData(): ArrayList<String> {
        return ArrayList<String>().apply {
            add("http://gank.io/images/92989b6a707b44dfb1c734e8d53d39a2")
            add("http://gank.io/images/6e57b254da79416bbe58248b570ea85f")
            add("http://gank.io/images/3fdbaffdf3374578a82313621123dace")
            add("http://gank.io/images/fb1c315d54e1413494223aca31a9c47c")
            add("http://gank.io/images/f08e8ab6030d41a0ada3e6cecea0e60c")
            add("http://gank.io/images/f12526b3e9654a47842db6ce21222874")
        }
    }
}
