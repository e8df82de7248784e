/*
 * Base activity that reads the subclass's two type arguments by reflection to inflate the view
 * binding and get the view model. It sets the binding root as the content view before init runs,
 * so subclasses can use binding and viewModel from init onward. It also scales resources to a
 * fixed design width and shows or removes a loading popup.
 */
package com.bravelin.common.ui.mvvm

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.AdaptScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.bravelin.common.ui.dialog.LoadingSimple
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity

import java.lang.reflect.ParameterizedType

abstract class KBaseActivity<VB:ViewBinding,VM:ViewModel>:RxAppCompatActivity() {
    lateinit var viewModel:VM
        protected set
    lateinit var binding:VB
        protected set
    val context by lazy { this }
    private var loading:BasePopupView?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subclass's type arguments name the binding and view model classes
        val type = javaClass.genericSuperclass as ParameterizedType
        val viewModelProvider = ViewModelProvider(this)
        // The reflection works only when the subclass extends KBaseActivity directly with concrete
        // type arguments; an abstract subclass in between breaks the cast.
        val vbClazz = type.actualTypeArguments[0] as Class<VB>
        val method = vbClazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        binding = method
        setContentView(binding.root)


        val vmClazz = type.actualTypeArguments[1] as Class<VM>
        viewModel = viewModelProvider[vmClazz]
        init()
    }

    abstract fun init()

    override fun getResources(): Resources {
        // AdaptScreenUtils scales density so that the screen width counts as 375 design units.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 375)
    }

    open fun showLoading(){
        loading = XPopup.Builder(this)
            .asCustom(
               LoadingSimple(
                    this
                )
            )
            .show()
    }

    open fun dismissLoading(){
        // This does nothing if showLoading was never called.
        loading?.destroy()
    }
}
