/*
 * Tree node pairing a comment with one reply for an expandable list.
 */
package com.branerio.aifun.ui.news.detail

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import org.telegram.sgnet.SGAifunArticleRpc

data class SecondComment(val comment: SGAifunArticleRpc.Comment, val reply: SGAifunArticleRpc.Reply) :
    BaseExpandNode() {
    /**
     * Starts empty; nothing here adds children.
     */
    override val childNode: MutableList<BaseNode> = mutableListOf<BaseNode>()
}
