package com.branerio.aifun.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

// Inflates the binding via its static inflate(LayoutInflater) and sets it as the content view
inline fun <reified T : ViewBinding> Activity.binding() = lazy {
    // Nothing is inflated and no content view is set until the delegate is first read.
    val bingingClass = T::class.java
    val inflateMethod = bingingClass.getMethod("inflate", LayoutInflater::class.java)
    val binding = inflateMethod.invoke(null, layoutInflater) as T
    setContentView(binding.root)
    binding
}
