/*
 * Lets the user choose and order up to 10 tags from a fixed catalog, then sends the chosen list
 * through EditTagViewModel. The top grid shows addData, which starts with the user's saved tag
 * names. The bottom grid shows allData, built from the parallel TagUtils arrays. Both adapters
 * read the shared addData, canEdit and hasModified, so every change to canEdit or addData is
 * followed by notifyDataSetChanged, which makes convert rebind badges and click listeners. The
 * edit button turns edit mode on and off, and leaving edit mode uploads addData in its current
 * order.
 */
package com.branerio.aifun.ui.news.tag

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityEditTagBinding
import com.branerio.aifun.TAG
import com.branerio.aifun.ui.tag.Tag

class EditTagActivity : KBaseActivity<ActivityEditTagBinding, EditTagViewModel>() {
    private val addData: MutableList<Tag> = ArrayList()

    var canEdit = false
    /**
     * Set by a drag move, a removal or an addition, and never cleared; it decides whether result
     * 1002 is set when the screen closes.
     */
    var hasModified = false
    override fun onBackPressed() {
        // With no setResult call the caller receives the default cancelled result.
        if (hasModified) setResult(1002)
        finish()
    }
    /**
     * Built at construction: the constructor only stores the list, and binding is first touched
     * later, inside convert.
     */
    val addAdapter = AddAdapter(addData)
    private val allData: MutableList<Tag> = ArrayList()
    private val allAdapter by lazy { AllAdapter(allData) }
    override fun init() {
        // The fetch starts before the observers are attached; LiveData keeps the latest posted
        // value, so a result that arrives early still reaches the observer.
        viewModel.getUserTags()
        viewModel.uploadTagSuccessLD.observe(this@EditTagActivity){
            Log.d(binding.TAG, "successLiveData: $it")
        }
        viewModel.uploadTagErrorLD.observe(this@EditTagActivity){
            Log.d(binding.TAG, "errorLiveData: $it")
        }
        // Appends one Tag per returned name without clearing addData, so calling it twice would
        // duplicate entries; three names give the counter "(3/10)".
        viewModel.getUserTagsSuccessLD.observe(this) {
            binding.tv1.text = "已添加(${it.size}/10)"
            for (x in it){
                val tag = Tag()
                tag.tagName = x
                tag.imageId = TagUtils.getTagImage(x)
                addData.add(tag)
            }
            addAdapter.notifyDataSetChanged()
            // The bottom grid is refreshed too, so its badges show the loaded tags as already
            // added.
            allAdapter.notifyDataSetChanged()
        }
        binding.imgBack.setOnClickListener {
            if (hasModified) setResult(1002)
            finish()
        }
        val rvAddTagManager =
            GridLayoutManager(
                this, 4)
        binding.rvAddTag.layoutManager = rvAddTagManager
        binding.rvAddTag.adapter = addAdapter
        // Drags only happen while isDragEnabled is true; a move between two different positions,
        // for example 0 to 2, marks the list as modified.
        addAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}
            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
                if (from != to) hasModified = true
            }
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {}
        })

        addAdapter.setEmptyView(R.layout.item_tag_empty)
        addAdapter.setList(addData)

        // Fills allData before the bottom grid is attached below.
        initAllTags()

        val rvAllTagManager =
            GridLayoutManager(
                this, 4)
        binding.rvAllTag.layoutManager = rvAllTagManager
        binding.rvAllTag.adapter = allAdapter

        // The rebind asked for here runs on the next layout pass, after canEdit has flipped, so
        // the cells draw with the new mode.
        binding.btnEdit.setOnClickListener {
            addAdapter.notifyDataSetChanged()
            allAdapter.notifyDataSetChanged()

            // The mode is read from the button's current label, so that label text doubles as the
            // edit-state flag.
            if (binding.btnEdit.text == "编辑") {
                binding.btnEdit.text = "完成"
                canEdit = true
                binding.tvHint.visibility = View.VISIBLE

                addAdapter.draggableModule.isDragEnabled = true
            } else {
                // INVISIBLE keeps the hint's layout space, so the grids do not shift when edit
                // mode ends.
                binding.tvHint.visibility = View.INVISIBLE
                addAdapter.draggableModule.isDragEnabled = false

                binding.btnEdit.text = "编辑"
                canEdit = false
                viewModel.uploadTagInfo(addData)
            }
        }
    }

    /**
     * Pairs entries by index, for example tagName[2] with imageId[2], so imageId must be at least
     * as long as tagName.
     */
    private fun initAllTags() {
        for (i in TagUtils.tagName.indices) {
            val tag = Tag()
            tag.tagName = TagUtils.tagName[i]
            tag.imageId = TagUtils.imageId[i]
            allData.add(tag)
        }
    }


    /**
     * Binds the top grid; implementing DraggableModule gives the adapter the draggableModule used
     * for reordering.
     */
    inner class AddAdapter(data: List<Tag>?) :
        BaseQuickAdapter<Tag, BaseViewHolder>(R.layout.item_edit_tag, data as MutableList<Tag>), DraggableModule {

        override fun convert(
            holder: BaseViewHolder,
            item: Tag
        ) {
            holder.setText(R.id.tvName, item.tagName)
            holder.setBackgroundResource(R.id.ivTag, item.imageId)
            val clTag = holder.getView<ConstraintLayout>(R.id.clTag)

            // Resets the counter on every bind from the adapter's current item count.
            val size = if (data.isEmpty() || data.size == 0) 0 else data.size
            binding.tv1.text = "已添加($size/10)"
            val ivBadge =
                holder.getView<ShapeableImageView>(R.id.ivBadge)
            if (canEdit) {
                ivBadge.visibility = View.VISIBLE
                ivBadge.setBackgroundResource(R.drawable.ic_tag_badge_cancel_add)

                // A removal refreshes both grids so the matching bottom cell goes back to its add
                // badge; the counter uses size as it was at bind time, so 4 bound tags show
                // "(3/10)".
                clTag.setOnClickListener {
                    addData.remove(item)
                    hasModified = true
                    notifyItemRemoved(holder.adapterPosition)
                    addAdapter.notifyDataSetChanged()
                    allAdapter.notifyDataSetChanged()
                    binding.tv1.text = "已添加(${size - 1}/10)"
                }
            } else {
                ivBadge.visibility = View.INVISIBLE
                // Holders are recycled, so the listener is cleared to keep a cell bound in edit
                // mode from staying tappable.
                clTag.setOnClickListener(null)
            }
        }
    }

    inner class AllAdapter(data: List<Tag>?) :
        BaseQuickAdapter<Tag, BaseViewHolder>(R.layout.item_edit_tag, data as MutableList<Tag>) {

        override fun convert(holder: BaseViewHolder, item: Tag) {
            holder.setText(R.id.tvName, item.tagName)
            holder.setBackgroundResource(R.id.ivTag, item.imageId)
            val ivBadge =
                holder.getView<ShapeableImageView>(R.id.ivBadge)
            // Matches by tagName rather than by object, so a loaded tag and a catalog tag with the
            // same name count as the same tag.
            if (canEdit) {
                ivBadge.visibility = View.VISIBLE
                ivBadge.setImageResource(R.drawable.ic_tag_badge_add)

                for (tag in addData) {
                    if (tag.tagName == item.tagName) {
                        ivBadge.setImageResource(R.drawable.ic_tag_badge_already_add)
                        break
                    }
                }

                val clTag = holder.getView<ConstraintLayout>(R.id.clTag)
                // The tapped catalog Tag object itself is added to addData; a full list of 10
                // shows the limit toast and a name already present shows the duplicate toast.
                clTag.setOnClickListener {
                    val nameList = java.util.ArrayList<String>()
                    for (tag: Tag in addData) {
                        val tagName = tag.tagName
                        nameList.add(tagName)
                    }
                    if (!nameList.contains(item.tagName)) {
                        if (addData.size >= 10) {
                            ToastUtils.showLong("最多添加10个标签")
                        } else {
                            // Only the top grid is notified, so this cell's badge is updated here
                            // directly.
                            holder.setImageResource(R.id.ivBadge, R.drawable.ic_tag_badge_already_add)
                            hasModified = true
                            addData.add(item)
                            addAdapter.notifyDataSetChanged()
                        }
                    } else {
                        ToastUtils.showLong("无需重复添加")
                    }
                }

            } else {
                ivBadge.visibility = View.INVISIBLE
                holder.getView<ConstraintLayout>(R.id.clTag).setOnClickListener(null)

            }
        }
    }
}
