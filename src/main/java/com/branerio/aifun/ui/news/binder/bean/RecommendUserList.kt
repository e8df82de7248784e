/*
 * Wraps a mutable list of RecommendUserBasicInfo entries; anyone holding the same instance sees
 * in-place changes to the list.
 */
package com.branerio.aifun.ui.news.binder.bean

import org.telegram.sgnet.SGRpcStructure

data class RecommendUserList(
    val userList:MutableList<SGRpcStructure.RecommendUserBasicInfo>
)
