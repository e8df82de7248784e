package com.branerio.aifun.ui.news.follow.moment

import android.os.Bundle
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.databinding.FragmentMomentVideoBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg
import com.google.gson.Gson

/**
 * Receives the same MomentDefaultImg bean type as the default-image fragment, through newInstance.
 */
class MomentVideoFragment : KBaseFragment<FragmentMomentVideoBinding,
        NewsViewModel>(
) {

    companion object {
        fun newInstance(data: MomentDefaultImg): MomentVideoFragment {
            val fragment = MomentVideoFragment()
            val bundle = Bundle()
            // As MomentDetailActivity receives it: the whole moment as JSON under "sMomentDefaultImg".
            bundle.putString("sMomentDefaultImg", Gson().toJson(data))
            fragment.arguments = bundle
            return fragment
        }
    }

    private val data by lazy {
        Gson().fromJson(arguments?.getString("sMomentDefaultImg"), MomentDefaultImg::class.java)
    }

    override fun init() {
        binding.apply {
        }
    }
}
