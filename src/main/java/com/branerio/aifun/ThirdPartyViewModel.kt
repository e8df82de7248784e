/*
 * Empty ViewModel that fills the view-model type parameter of ThirdPartyActivity.
 */
package com.branerio.aifun

import androidx.lifecycle.ViewModel

class ThirdPartyViewModel : ViewModel() {
}
