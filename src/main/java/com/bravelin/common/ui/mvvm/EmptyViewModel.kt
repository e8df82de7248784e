/*
 * A view model with no state or behaviour, usable as a view model type argument.
 */
package com.bravelin.common.ui.mvvm

import androidx.lifecycle.ViewModel

class EmptyViewModel:ViewModel() {
}
