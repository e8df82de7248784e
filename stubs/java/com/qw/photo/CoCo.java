// Stand-in for CoCo (com.qw.photo), which the registry does not serve: picks an image or takes a photo through an Intent and hands the result to a callback.
package com.qw.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.photo.callback.CoCoCallBack;
import com.qw.photo.pojo.PickResult;
import com.qw.photo.pojo.TakeResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CoCo {
    private final FragmentActivity activity;

    private CoCo(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CoCo with(FragmentActivity activity) {
        return new CoCo(activity);
    }

    public Request<PickResult> pick() {
        return new Request<>(activity, null);
    }

    public Request<TakeResult> take(File file) {
        return new Request<>(activity, file);
    }

    public static class Request<T> {
        private final FragmentActivity activity;
        private final File file;

        Request(FragmentActivity activity, File file) {
            this.activity = activity;
            this.file = file;
        }

        public void start(CoCoCallBack<T> callBack) {
            Host host = new Host();
            host.file = file;
            host.callBack = callBack;
            activity.getSupportFragmentManager().beginTransaction().add(host, "CoCo").commitAllowingStateLoss();
        }
    }

    /** Starts the gallery (no file) or the camera and reports the activity result. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static class Host extends Fragment {
        private File file;
        private CoCoCallBack callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            startActivityForResult(file == null
                    ? new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    : new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            Object result;
            try {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    throw new Exception("cancelled");
                }
                if (file == null) {
                    result = new PickResult(data.getData());
                } else {
                    // Without a FileProvider the camera returns its preview bitmap, saved to the file here.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                    result = new TakeResult(file);
                }
            } catch (Exception e) {
                callBack.onFailed(e);
                return;
            }
            callBack.onSuccess(result);
        }
    }
}
