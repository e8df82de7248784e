/*
 * Lets the user pick a text file from external storage and returns it to the caller as an activity
 * result. onCreate builds the toolbar and list, then loadData walks the storage root on an I/O
 * thread and turns every file whose name ends in .txt into a FileBean. The list is delivered on
 * the main thread, appended to mFileBeanList and shown by refreshing the adapter. Tapping a row
 * finishes with RESULT_OK and the chosen FileBean under the extra "result". onDestroy disposes the
 * load subscription so the consumer does not run for a finished activity.
 */
package org.sydetix.dao.dialogs.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.dialogs.model.bean.FileBean;

public class FileListActivity extends BaseActivity {


    @BindView(R.id.rv_file_list)
    RecyclerView mRvList;
    @BindView(R.id.header_bar)
    protected Toolbar mToolbar;

    /**
     * Backing list for the adapter; it is filled once, when the load delivers, and read by
     * position in onBindViewHolder.
     */
    private List<FileBean> mFileBeanList = new ArrayList<>();
    private FileListAdapter mAdapter;
    /**
     * Kept so onDestroy can cancel the scan if the activity closes first.
     */
    private Disposable mLoadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_list);
        ButterKnife.bind(this);
        setupHeaderView();
        setupData();
        loadData();
    }

    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = mToolbar.findViewById(R.id.tv_header_title);
        tvTitle.setText(R.string.File);
        setSupportActionBar(mToolbar);
        // The toolbar's own tv_header_title shows the title, so the action bar's built-in title is
        // turned off to keep it from appearing twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvList.setLayoutManager(manager);

        mAdapter = new FileListAdapter();
        mRvList.setAdapter(mAdapter);
    }

    private void loadData() {
        // The progress dialog stays up until the consumer below runs, which also happens when no
        // files are found.
        showLoadingProgressDialog();
        mLoadDisposable = Observable.create(new ObservableOnSubscribe<List<FileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FileBean>> e) throws Exception {
                File sdDir = Environment.getExternalStorageDirectory();//获取外部设备根目录
                File[] files = sdDir.listFiles();
                List<FileBean> fileBeanList = new ArrayList<>();
                // Storage that is not mounted yields an empty list rather than an error, so the
                // consumer only hides the dialog.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    getFileBean(files, fileBeanList);
                }
                e.onNext(fileBeanList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileBean>>() {
                    @Override
                    public void accept(List<FileBean> list) throws Exception {
                        hideLoadingProgressDialog();
                        // A null or empty list leaves the adapter untouched, so the screen shows
                        // no rows.
                        if (list == null || list.isEmpty()) return;
                        mFileBeanList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 获取文件列表
     *
     * @param files
     */
    private void getFileBean(File[] files, List<FileBean> fileBeanList) {
        // listFiles returns null for a path that cannot be listed, so the recursion stops at that
        // level instead of failing.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {//判断是文件还是文件夹
                // Depth-first: a subdirectory's .txt files are appended at the point where that
                // directory appears in its parent's listing.
                getFileBean(file.listFiles(), fileBeanList); // 递归遍历子目录
            } else if (file.getName().endsWith(".txt")) { // 判断文件名是否以.txt结尾
                // Size in kilobytes. For example, 2560 bytes gives "2.5KB".
                String fileSize = String.valueOf(file.length() / 1024.0) + "KB";// 文件大小
                long fileChangedTime = file.lastModified();
                // The pattern gives year-month-day and 24-hour time to the second, in the default
                // locale and time zone; a new formatter is made for each file.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String fileModifyedTime = formatter.format(fileChangedTime);
                FileBean fileBean = new FileBean();
                fileBean.setFileModifyTime(fileModifyedTime);
                // The absolute path is stored as the name, so rows show the whole path and the
                // caller receives it in the result.
                fileBean.setFileName(file.getAbsolutePath());
                fileBean.setFileSize(fileSize);
                fileBeanList.add(fileBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * A single adapter instance is the click listener for every row; each row's FileBean travels
     * in its root view's tag.
     */
    private class FileListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.rl_file_item_root) {
                // The tag is reset on every bind, so a recycled row reports the bean it was last
                // bound to.
                FileBean fileBean = (FileBean) view.getTag();
                Intent data = new Intent();
                // Putting a FileBean in an Intent extra compiles only because FileBean is
                // Serializable or Parcelable, and the caller reads it back under this key.
                data.putExtra("result", fileBean);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }

        private class Holder extends RecyclerView.ViewHolder {
            RelativeLayout rlRoot;
            TextView tvFileName;
            TextView tvFileSize;
            TextView tvFileModifyedTime;

            public Holder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list, null, false);

            Holder holder = new Holder(view);
            holder.rlRoot = view.findViewById(R.id.rl_file_item_root);
            holder.tvFileName = view.findViewById(R.id.tv_file_name);
            holder.tvFileSize = view.findViewById(R.id.tv_file_size);
            holder.tvFileModifyedTime = view.findViewById(R.id.tv_file_modify_time);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final FileBean fileBean = mFileBeanList.get(i);
            Holder holder = (Holder) viewHolder;
            holder.tvFileName.setText(fileBean.getFileName());
            holder.tvFileSize.setText(fileBean.getFileSize());
            holder.tvFileModifyedTime.setText(fileBean.getFileModifyTime());

            holder.rlRoot.setTag(fileBean);
            holder.rlRoot.setOnClickListener(this);
        }

        @Override
        public long getItemId(int position) {
            // The ids are the positions themselves, so an item's id would change if the list were
            // reordered.
            return position;
        }

        @Override
        public int getItemCount() {
            return mFileBeanList == null ? 0 : mFileBeanList.size();
        }
    }
}
