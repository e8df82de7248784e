/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation.viewmodel

import androidx.lifecycle.ViewModel

class EvaluateDoneViewModel : ViewModel() {
}
