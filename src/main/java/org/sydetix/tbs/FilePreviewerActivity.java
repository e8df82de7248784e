/*
 * Shows a local document inside an embedded TbsReaderView. onCreate reads the path and title
 * extras that newIntent puts in, adds the reader view to the bound layout, and calls displayFile.
 * displayFile copies the file into a temp folder under the app's external storage path. It asks
 * the reader to open that copy only when preOpen accepts the file's extension. The share menu item
 * sends the original path, not the copy, and onDestroy stops the reader and deletes the copy.
 */
package org.sydetix.tbs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import org.sydetix.R;
import org.sydetix.R2;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.utils.FileProvider7;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;

public class FilePreviewerActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    /**
     * Extra keys written by newIntent and read back in onCreate, so both sides must keep using the
     * same strings.
     */
    private static final String FILE_PATH = "filePath";
    private static final String FILE_TITLE = "fileTitle";

    private TbsReaderView mTbsReaderView;// 用于预览或阅读文档和展示文档的控件
    private String filePath, fileName;
    /**
     * Folder name appended to the app's external storage path for the copy; the same string is
     * also handed to the reader as tempPath.
     */
    private String BASE_PATH = "/tbs_temp/"; // 预览时复制文件的临时目录
    /**
     * Stays null when the temp folder could not be created, which makes displayFile show the
     * failure toast; otherwise it names the copy that onDestroy deletes.
     */
    private File tempFile = null;


    @BindView(R2.id.tbs_view)
    RelativeLayout mRelativeLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_previewer);

        ButterKnife.bind(this);
        // The activity passes itself as the ReaderCallback, so reader events arrive in
        // onCallBackAction.
        mTbsReaderView = new TbsReaderView(this, this);
        mRelativeLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        filePath = getIntent().getStringExtra(FILE_PATH);
        fileName = getIntent().getStringExtra(FILE_TITLE);

        LogUtil.e("FilePreviewer", filePath);

        initTitle(fileName, true);

        // Runs after fileName is read, because displayFile names the copy temp_file_ plus that
        // title; a missing title gives temp_file_null.
        displayFile(filePath);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.file_previewer_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Both branches still fall through to the superclass handler.
        if (itemId == android.R.id.home)
            finish();
        else if (itemId == R.id.app_bar_share) {
            shareTo(new File(filePath));
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader before the copy it was showing is deleted below.
        mTbsReaderView.onStop();
        if (tempFile != null) {
            FileUtil.deleteFile(tempFile.getAbsolutePath());
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object obj, Object obj1) {
        Log.d("call", "==================+++++====-=-=++" + actionType);
    }

    /**
     * 根据文件路径获取文件类型
     * <p>
     * /storage/emulated/0/test.xkx
     * 打印结果
     * xkx
     */
    private String getFileType(String filePath) {
        String type = "";

        if (TextUtils.isEmpty(filePath)) {
            return type;
        }
        Log.d("print", "paramString:" + filePath);
        // A path with no dot gives an empty string, and so does a path ending in a dot, since the
        // substring after it is empty.
        int dotIndex = filePath.lastIndexOf('.');
        if (dotIndex <= -1) {
            return type;
        }
        type = filePath.substring(dotIndex + 1);
        return type;
    }

    private void displayFile(String filePath) {

        String tbsReaderTemp = BASE_PATH;
        File bsReaderTempFile = new File(FileUtil.getAppExternalStorageFilePath(this), tbsReaderTemp);

        // An existing folder is reused; a missing one is made with mkdir, which creates only the
        // last level, and on failure tempFile stays null.
        if (!bsReaderTempFile.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            boolean mkdir = bsReaderTempFile.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            } else {
                tempFile = new File(bsReaderTempFile, "temp_file_" + fileName);
                FileUtil.copy(new File(filePath), tempFile);
            }
        } else {
            tempFile = new File(bsReaderTempFile, "temp_file_" + fileName);
            FileUtil.copy(new File(filePath), tempFile);
        }

        if (tempFile != null) {

            Bundle bundle = new Bundle();
            bundle.putString("filePath", tempFile.getAbsolutePath());
            bundle.putString("tempPath", BASE_PATH);
            // The type check uses the original path's extension, while the reader opens the copy's
            // absolute path; when preOpen returns false nothing is shown and no toast appears.
            boolean canOpen = mTbsReaderView.preOpen(getFileType(filePath), false);
            Log.d("print", "查看文档---" + canOpen);
            if (canOpen) {
                mTbsReaderView.openFile(bundle);
            }

        }else {
            Toast.makeText(this, "文件打开失败！", Toast.LENGTH_SHORT).show();
        }

    }

    private void shareTo(File file) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider7.getUriForFile(this, file));
        startActivity(Intent.createChooser(shareIntent, LocaleController.getString("share_to", R.string.share_to)));
    }

    public static Intent newIntent(String filePath, String fileTitle) {
        // The extras use the keys onCreate reads; pass both, since the title becomes part of the
        // temp file name.
        Intent intent = new SGIntent(".tbs.FilePreviewerActivity");
        intent.putExtra(FILE_PATH, filePath);
        intent.putExtra(FILE_TITLE, fileTitle);

        return intent;
    }
}
