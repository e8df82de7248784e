/*
 * Connects the tag screen to TagRepository through LiveData. Each call builds a new TagRepository,
 * and its callbacks post results with postValue, so they may arrive on any thread. If several
 * values are posted before the main thread dispatches them, only the last one reaches observers.
 */
package com.branerio.aifun.ui.news.tag

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.protobuf.ProtocolStringList
import com.branerio.aifun.ui.tag.Tag

class EditTagViewModel : ViewModel() {
    val uploadTagSuccessLD = MutableLiveData<String>()
    val uploadTagErrorLD = MutableLiveData<Int>()
    /**
     * The Gson JSON is only logged; the repository gets the list itself. The first callback
     * carries an Int error and the second a String success.
     */
    fun uploadTagInfo(tags: List<Tag>) {
        val gson = Gson()
        val json = gson.toJson(tags)
        Log.d("uploadTagInfo", "upload:$json ")
        val tagRepository = TagRepository()
        tagRepository.uploadTag(tags,{
            uploadTagErrorLD.postValue(it)
        },{
            uploadTagSuccessLD.postValue(it)
        })
    }

    val getUserTagsSuccessLD  = MutableLiveData<ProtocolStringList>()
    val getUserTagsErrorLD  = MutableLiveData<String>()
    /**
     * The first callback carries the saved tag names, and the second carries an error message.
     */
    fun getUserTags(){
        val tagRepository = TagRepository()
        tagRepository.getUserTags({
            getUserTagsSuccessLD.postValue(it)
        },{
            getUserTagsErrorLD.postValue(it)
        })
    }
}
