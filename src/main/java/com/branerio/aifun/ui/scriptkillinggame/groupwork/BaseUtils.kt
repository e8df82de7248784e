/*
 * Holds a process-wide Context and a main-thread Handler, and offers resource lookups that read
 * through that Context. initialize must run before any member that touches context or handler,
 * because both are lateinit and reading them earlier throws UninitializedPropertyAccessException.
 * The topmost activity is fetched on demand. Placeholder values are also provided: a random image
 * URL, a random line of text, and a fixed list of ones. Each placeholder builds its data anew on
 * every read.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils

object BaseUtils {

    /**
     * The setter is private, so only initialize can assign this.
     */
    lateinit var context: Context
        private set
    /**
     * The Handler is bound to the main Looper, so runnables posted through it run on the UI
     * thread.
     */
    lateinit var handler: Handler
        private set

    /**
     * A later call replaces both the stored context and the handler.
     */
    fun initialize(c: Context) {
        context = c
        handler = Handler(Looper.getMainLooper())
    }

    fun getString(resId: Int): String = context.resources.getString(resId)

    /**
     * Resources.getDimension returns the value scaled to pixels by the display metrics, as a
     * Float.
     */
    fun getDimension(colorId: Int) = context.resources.getDimension(colorId)

    fun getColor(colorResId: Int) = ContextCompat.getColor(context, colorResId)

    /**
     * ContextCompat.getDrawable can return null, so the result type is nullable.
     */
    fun getDrawable(resId: Int) = ContextCompat.getDrawable(context, resId)

    /**
     * The value is looked up on every read and never cached, so it follows whichever activity is
     * currently on top.
     */
    val currentActivity: Activity
        get() = ActivityUtils.getTopActivity()

    fun getIntArray(resId: Int): IntArray = context.resources.getIntArray(resId)

    val randomImage: String
        get() {
            // The list holds 23 entries and is rebuilt on each read of randomImage.
            val photoList = arrayListOf(
                "http://gank.io/images/92989b6a707b44dfb1c734e8d53d39a2",
                "http://gank.io/images/6e57b254da79416bbe58248b570ea85f",
                "http://gank.io/images/3fdbaffdf3374578a82313621123dace",
                "http://gank.io/images/fb1c315d54e1413494223aca31a9c47c",
                "http://gank.io/images/f08e8ab6030d41a0ada3e6cecea0e60c",
                "http://gank.io/images/f12526b3e9654a47842db6ce21222874",
                "http://gank.io/images/e92911f5ff9446d5a899b652b1934b93",
                "http://gank.io/images/ccf0316264d245018fc651cffa6e90de",
                "http://gank.io/images/e0b652d2a0cb46ba888a935c525bd312",
                "http://gank.io/images/9fb66f5c4a214b26be6e0218b93bdf46",
                "http://gank.io/images/95ddb01b6bd34a85aedfda4c9e9bd003",
                "http://gank.io/images/5fe5b1e9168d4a8a8f6f4e0acefef8f5",
                "http://gank.io/images/e941fa5d2cfb4a8297128178c371908c",
                "http://gank.io/images/28fc02e86d584ff08802c8dcd9535b35",
                "http://gank.io/images/8a9837115fb64d22b0484e3d4c4cab50",
                "http://gank.io/images/5888858f49bd4608b12633115687ddc3",
                "http://gank.io/images/65c8ea426cc7423987692872968c25b9",
                "http://gank.io/images/1c5cebd307fd49eaa75b368b11118b61",
                "http://gank.io/images/6368ae2770414162819aba90f251cf08",
                "http://gank.io/images/e831e004436f4fffb657a77aef48b9ca",
                "http://gank.io/images/6f1708af33d647f3809ea551e18894ce",
                "http://gank.io/images/341ecaacdd7d4cc09cd0de100f3eab46",
                "http://gank.io/images/7878d08eb776401a85deeb203372665c"
            )
            // Math.random() falls in [0, 1), so scaling by the size and truncating yields an index
            // from 0 to 22. For example, 0.5 × 23 = 11.5 gives index 11.
            return photoList[(Math.random() * (photoList.size)).toInt()]
        }

    val randomText: String
        get() {
            val wordList = arrayListOf(
                "与其安慰自己平凡可贵， 不如拼尽全力活得漂亮。",
                "陪伴本来就是这世界上最了不起的安慰",
                "无论多么艰难的现在，终会翻篇。 朝未来大步向前吧，别丧，别止步",
                "以前对你的喜欢， 是见你，念你，陪伴你。 现在对你的喜欢， 是不问，不看，不叨扰。",
                "只要结局是喜剧，过程你要我怎么哭都行，幸福可以来的慢一些， 只要它是真的，如果最后能在一起，晚点我真的无所谓的。",
                "若不是情深似海，思念又怎会泛滥成灾。",
                "你是我的乍见之欢，你是我的眼神所向 你是我的温柔的归宿 你是我的嘴角扬起的理由。",
                "再等一下，上帝肯定会把最特别的你，送给一个最爱你且最特别的人。",
                "执子之手，共你一世风霜。 ",
                "执子之手，共你一世风霜",
                "吻子之眸，赠你一世深情。",
                "别人的目光一点都不重要 你只管按照自己的喜好 去决定你的人生 愿你能过的简单 从容",
                "以前总以为，人生最美好的是相遇。 后来才明白，其实难得的是重逢。 如果说相遇是久别重逢，希望我们别来无恙。",
                "我们曾如此期待他人的认同，到最后才知道，世界是自己的，与他人毫无关系。"
            )
            // The same scaling applies to 14 entries. For example, 0.99 × 14 = 13.86 truncates to
            // 13, the last index.
            return wordList[Math.random().let { it * wordList.size }.toInt()]
        }

    /**
     * Each read returns a new ArrayList of twelve 1 values, so callers can modify it without
     * affecting each other.
     */
    val randomList: ArrayList<Int>
        get() {
            val l = arrayOf<Int>(
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1
            )
            // The spread operator passes the array elements as arrayListOf varargs, copying them
            // into the list.
            return arrayListOf(*l)
        }
}
