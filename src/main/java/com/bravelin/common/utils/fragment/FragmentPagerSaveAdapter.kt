/*
 * A ViewPager adapter that hides fragments instead of removing them when their pages leave, so
 * each fragment and its state stay in the FragmentManager and are shown again when the page
 * returns. Fragments are found by a tag built from the container id and item id. Only the primary
 * page may reach RESUMED and show its menu, and the others are capped at STARTED. Each overridden
 * method begins and commits its own transaction at once, instead of batching work until
 * finishUpdate.
 */
package com.bravelin.common.utils.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

abstract class FragmentPagerSaveAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mFragmentManager: FragmentManager
    /**
     * Each call replaces this with a new transaction, and that transaction is committed before the
     * method returns.
     */
    private lateinit var mCurTransaction: FragmentTransaction
    private var mCurrentPrimaryItem: Fragment? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        mCurTransaction = mFragmentManager.beginTransaction()
        val itemId = getItemId(position)
        val name = makeFragmentName(container.id, itemId)
        // A fragment that is found was hidden by destroyItem, so it is shown again rather than
        // added, and getItem runs only when no fragment has that tag.
        var fragment = mFragmentManager.findFragmentByTag(name)
        if (fragment != null) {
            mCurTransaction.show(fragment)
        } else {
            fragment = getItem(position)
            mCurTransaction.add(container.id, fragment, makeFragmentName(container.id, itemId))
        }
        // A page that is not primary stays at STARTED with its menu hidden until setPrimaryItem
        // promotes it.
        if (fragment !== mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false)
            mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
        mCurTransaction.commit()
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        mCurTransaction = mFragmentManager.beginTransaction()
        // 只隐藏不移除，保留 Fragment 的状态
        mCurTransaction.hide(fragment)
        // Clearing the reference makes the next setPrimaryItem treat whatever page it gets as a
        // change.
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null
        }
        mCurTransaction.commit()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (fragment !== mCurrentPrimaryItem) {
            // The old primary page is lowered to STARTED in its own transaction before the new
            // page is raised to RESUMED.
            mCurrentPrimaryItem?.let {
                it.setMenuVisibility(false)
                mCurTransaction = mFragmentManager.beginTransaction()
                mCurTransaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                mCurTransaction.commit()
            }
            fragment.setMenuVisibility(true)
            mCurTransaction = mFragmentManager.beginTransaction()
            mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            mCurrentPrimaryItem = fragment
            mCurTransaction.commit()
        }
    }

    private fun makeFragmentName(viewId: Int, id: Long): String {
        // For example, container id 5 and item id 2 give "android:switcher:5:2", so the item id
        // must stay stable per page for the lookup to find the fragment again.
        return "android:switcher:$viewId:$id"
    }

    init {
        mFragmentManager = fm
    }
}
