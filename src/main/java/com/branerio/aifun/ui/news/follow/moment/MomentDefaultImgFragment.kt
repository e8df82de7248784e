package com.branerio.aifun.ui.news.follow.moment

import android.content.Context
import android.os.Bundle
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.databinding.FragmentMomentDefaultImgBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg
import com.google.gson.Gson

/**
 * Takes the moment data through newInstance, which keeps it in the arguments; mContext is the
 * fragment's own nullable context.
 */
class MomentDefaultImgFragment :
    KBaseFragment<FragmentMomentDefaultImgBinding, NewsViewModel>(
) {

    companion object {
        fun newInstance(data: MomentDefaultImg): MomentDefaultImgFragment {
            val fragment = MomentDefaultImgFragment()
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
    private val mContext: Context?
        get() = context

    override fun init() {
        binding.apply {
        }
    }
}
