/*
 * Base fragment that gets its view model class from the subclass's second type argument in
 * onCreate. It inflates the binding from the first type argument in onCreateView and returns the
 * binding root as the fragment's view. init runs in onActivityCreated, after both are set, so
 * subclasses can use binding and viewModel there.
 */
package com.bravelin.common.ui.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.trello.rxlifecycle4.components.support.RxFragment

import java.lang.reflect.ParameterizedType

abstract class KBaseFragment<VB:ViewBinding,VM:ViewModel> : RxFragment() {
    lateinit var binding:VB
        protected set
    lateinit var viewModel: VM
        protected set
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second type argument of the subclass is the view model class
        val type = javaClass.genericSuperclass as ParameterizedType
        val vmClazz = type.actualTypeArguments[1] as Class<VM>
        // The provider is scoped to this fragment, so each fragment instance gets its own view
        // model.
        viewModel = ViewModelProvider(this)[vmClazz]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val type = javaClass.genericSuperclass as ParameterizedType
        val vbClazz = type.actualTypeArguments[0] as Class<VB>
        // The one-argument inflate is used, so the container is never passed as a parent.
        val method = vbClazz.getMethod("inflate",LayoutInflater::class.java)
            .invoke(null,inflater)  as VB
        binding = method
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }
    abstract fun init()


}
