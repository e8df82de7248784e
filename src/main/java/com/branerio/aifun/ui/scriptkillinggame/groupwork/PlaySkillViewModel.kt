/*
 * Declares a ViewModel with no state or behavior of its own.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork

import androidx.lifecycle.ViewModel

class PlaySkillViewModel : ViewModel() {
}
