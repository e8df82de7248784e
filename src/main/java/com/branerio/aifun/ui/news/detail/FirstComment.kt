/*
 * Wraps one top-level comment as an expandable tree node whose children are its reply nodes.
 */
package com.branerio.aifun.ui.news.detail

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import org.telegram.sgnet.SGAifunArticleRpc

data class FirstComment(
    override val childNode: MutableList<BaseNode>,
    val comment: SGAifunArticleRpc.Comment
) : BaseExpandNode()
