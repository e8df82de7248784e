package com.branerio.aifun.ui.news.follow.moment

import android.content.Context
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.databinding.FragmentMomentDefaultImgBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg

/**
 * Takes the moment data and a nullable context directly through the constructor.
 */
class MomentDefaultImgFragment(private val data: MomentDefaultImg,
    private val mContext: Context?) :
    KBaseFragment<FragmentMomentDefaultImgBinding, NewsViewModel>(
) {

    override fun init() {
        binding.apply {
        }
    }
}
