/*
 * Maps a tag name to its drawable by position: tagName[i] pairs with imageId[i], and both arrays
 * hold twenty entries.
 */
package com.branerio.aifun.ui.news.tag

import com.branerio.aifun.R

class TagUtils {
    companion object{
        /**
         * The order must match imageId, because the lookup goes by index.
         */
        val tagName = arrayOf("电子竞技","棋牌桌游","益智休闲","武侠古风","二次元","体育竞技","策略塔防","卡牌","射击","音乐游戏",
            "恋爱养成","模拟经营","科技","影视","恐怖","动作冒险","互动小说","竞速","解谜","其他")
        val imageId = intArrayOf(
            R.drawable.tag1,
            R.drawable.tag2,
            R.drawable.tag3,
            R.drawable.tag4,
            R.drawable.tag5,
            R.drawable.tag6,
            R.drawable.tag7,
            R.drawable.tag8,
            R.drawable.tag9,
            R.drawable.tag10,
            R.drawable.tag11,
            R.drawable.tag12,
            R.drawable.tag13,
            R.drawable.tag14,
            R.drawable.tag15,
            R.drawable.tag16,
            R.drawable.tag17,
            R.drawable.tag18,
            R.drawable.tag19,
            R.drawable.tag20,
        )

        /**
         * Unknown names fall back to the last drawable, tag20, which is the same one the final
         * name gets; for example, the third name returns tag3.
         */
        fun getTagImage(name: String): Int {
            return  if(name in tagName){
                imageId[tagName.indexOf(name)]
            }else{
                imageId[imageId.size - 1]
            }
        }
    }
}
