package com.branerio.aifun.ui.scriptkillinggame.groupwork

/**
 * One row of a filter sheet: type 0 is a section title, 1 and 2 are choices showing num.
 * isChoice marks the picked choice.
 */
class PlaySelectBean(var title: String, var num: String, var type: Int) {
    var isChoice = false
}
