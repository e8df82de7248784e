/*
 * Extension helpers that create a view binding of a reified type by calling its generated static
 * inflate method through reflection. The Activity and Dialog versions are lazy and set the binding
 * root as the content view on first read, so the layout appears only once the binding is read. The
 * other versions only inflate the binding.
 */
package com.bravelin.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> Activity.inflate(): Lazy<T> =
    lazy {
        T::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater).let {
                // This cast smart-casts it to T so that root can be read below.
                it as T
                setContentView(it.root)
                it
            }
    }

@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> Fragment.inflate(): Lazy<T> =
    lazy {
        // The fragment's layoutInflater needs the fragment to be attached, so the first read of
        // this binding must come after attach.
        T::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater).let { it as T }
    }
@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> Dialog.inflate(): Lazy<T> =
    lazy {
        T::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater).let {
                it as T
                setContentView(it.root)
                it
            }
    }

@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> RecyclerView.ViewHolder.inflate(context:Context): Lazy<T> =
    lazy {
        // No parent is passed, and the lazy value is created once per holder.
        T::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(context)).let { it as T }
    }
@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> RecyclerView.Adapter<out RecyclerView.ViewHolder>.inflate(context:Context): T =
    T::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, LayoutInflater.from(context)).let { it as T }
@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> RecyclerView.Adapter<out RecyclerView.ViewHolder>.inflate(parent: ViewGroup): T =
    T::class.java.getMethod("inflate", LayoutInflater::class.java,ViewGroup::class.java,Boolean::class.java)
        .invoke(null, LayoutInflater.from(parent.context),parent,false).let { it as T }

@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> inflateBinding(inflater: LayoutInflater): T =
   T::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater).let{ it as T }

@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> inflateBinding(parent: ViewGroup): T =
    T::class.java.getMethod("inflate", LayoutInflater::class.java,ViewGroup::class.java,Boolean::class.java)
        .invoke(null, LayoutInflater.from(parent.context),parent,false).let{ it as T }
