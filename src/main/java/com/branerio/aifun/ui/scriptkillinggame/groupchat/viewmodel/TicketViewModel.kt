/*
 * Declares a ViewModel with no state or behavior of its own.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupchat.viewmodel

import androidx.lifecycle.ViewModel

class TicketViewModel : ViewModel() {
}
