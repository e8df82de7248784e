/*
 * Extension functions that set a click listener which drops clicks coming within a time window of
 * the last accepted click. The accepted time is kept in the view's tag under a fixed key, so it is
 * tracked per view. Both singleClick forms read and write the same value. Views that implement
 * Checkable skip the window.
 */
package unnamed

import android.view.View
import android.widget.Checkable

/**
 * @description  View点击事件扩展类
 * 使用示例
 * rootView.singleClick {
 *  //
 *   }
 *   或
 *   rootView.singleClick(onClickListener = View.OnClickListener {
 *      Toast.makeText(AppApplication.me.applicationContext, "我被设定只能1000毫秒后才能点击", Toast.LENGTH_LONG).show()
 *   }, time = 1000)
 */

private const val DELAY = 800L  // 定义时间

// 设置一个key 来保存点击时间
private const val lastClickKey = 1766613352

// 设置View 的扩展属性 点击时间
var <T : View>T.lastClickTime: Long
    set(value) = setTag(lastClickKey, value)
    get() = getTag(lastClickKey) as? Long ?: 0

/**
 * Example with time 800: after a click accepted at 10000, a click at 10500 is dropped (500 is not
 * above 800), while one at 10801 is accepted. The first click always passes because the stored
 * time starts at 0.
 */
fun <T : View> T.singleClick(time: Long = DELAY, block: (T) -> Unit) {
    this.setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClick = lastClickTime
        // 判断 点击时间的差值
        if (currentTimeMillis - lastClick > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}

fun <T:View> T.singleClick(onClickListener: View.OnClickListener, time: Long = DELAY) {
    setOnClickListener(object :View.OnClickListener {

        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClick = lastClickTime
            // this@singleClick is the view; a plain this would mean the anonymous listener, which
            // is not Checkable.
            if (currentTimeMillis - lastClick > time || this@singleClick is Checkable) {
                lastClickTime = currentTimeMillis
                onClickListener.onClick(this@singleClick)
            }
        }
    })
}
