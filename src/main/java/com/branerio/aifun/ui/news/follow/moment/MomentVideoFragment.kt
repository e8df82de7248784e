package com.branerio.aifun.ui.news.follow.moment

import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.databinding.FragmentMomentVideoBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg

/**
 * Receives the same MomentDefaultImg bean type as the default-image fragment.
 */
class MomentVideoFragment(private val data: MomentDefaultImg): KBaseFragment<FragmentMomentVideoBinding,
        NewsViewModel>(
) {

    override fun init() {
        binding.apply {
        }
    }
}
