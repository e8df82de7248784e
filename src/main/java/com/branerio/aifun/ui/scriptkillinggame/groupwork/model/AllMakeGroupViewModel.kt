/*
 * An AndroidX ViewModel subclass that declares no state or methods of its own.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.model

import androidx.lifecycle.ViewModel

class AllMakeGroupViewModel : ViewModel() {

}
