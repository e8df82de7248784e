/*
 * Fragment bound to the user article list layout and NewsViewModel. Its init sets nothing up.
 */
package com.branerio.aifun.ui.user

import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.databinding.FragmentUserArticleListBinding
import com.branerio.aifun.ui.news.NewsViewModel

class ArticleListFragment : KBaseFragment<FragmentUserArticleListBinding, NewsViewModel>() {
    override fun init() {
    }
}
