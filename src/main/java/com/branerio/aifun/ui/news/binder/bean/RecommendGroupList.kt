/*
 * Wraps a mutable list of GroupInfoDesc entries; the element type does not allow null.
 */
package com.branerio.aifun.ui.news.binder.bean

import org.telegram.sgnet.SGAifunGroupRpc

data class RecommendGroupList(
    val groupList:MutableList<SGAifunGroupRpc.GroupInfoDesc>
)
