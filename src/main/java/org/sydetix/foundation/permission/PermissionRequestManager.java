/*
 * Asks for runtime permissions in a builder style. request collects the permissions not yet
 * granted; if there are any and the context is a FragmentActivity, it adds a headless
 * RequestFragment that asks the system for them, and otherwise it reports at once. report checks
 * every permission again, may show a dialog whose button opens the app's details settings, and
 * calls back with the overall result plus the granted and denied lists. The fragment holds the
 * manager and callback in plain fields rather than arguments, so a fragment the system re-creates
 * removes itself without calling back.
 */
package org.sydetix.foundation.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports granted and denied ones; with toSetting, a denial
 * offers to open the app's system settings.
 */
public class PermissionRequestManager {
    private final Context context;
    private final String[] permissions;
    /**
     * When this is null, no settings dialog is shown; toSetting sets it.
     */
    private String settingMessage;
    private String settingButton;

    private PermissionRequestManager(Context context, String[] permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public static PermissionRequestManager request(Context context, String... permissions) {
        return new PermissionRequestManager(context, permissions);
    }

    public static PermissionRequestManager request(Fragment fragment, String... permissions) {
        return new PermissionRequestManager(fragment.getActivity(), permissions);
    }

    public PermissionRequestManager toSetting(String message, String button) {
        this.settingMessage = message;
        this.settingButton = button;
        return this;
    }

    public void request(PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions still missing are requested.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // A context that is not a FragmentActivity cannot host the fragment, so the current state
        // is reported without a prompt. With no permissions given, denied is empty and the result
        // is granted.
        if (denied.isEmpty() || !(context instanceof FragmentActivity)) {
            report(callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.manager = this;
        fragment.callback = callback;
        fragment.denied = denied.toArray(new String[0]);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "PermissionRequest").commitAllowingStateLoss();
    }

    private void report(PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        // The dialog needs an Activity context; with any other context the denial is only
        // reported.
        if (!denied.isEmpty() && settingMessage != null && context instanceof Activity) {
            new AlertDialog.Builder(context)
                    .setMessage(settingMessage)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(settingButton, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                        // NEW_TASK lets the settings screen start from whichever context this
                        // manager holds.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    })
                    .show();
        }
        // A null callback is allowed. The result is delivered right away, without waiting for the
        // dialog.
        if (callback != null) callback.onResult(denied.isEmpty(), granted, denied);
    }

    /**
     * Headless fragment that holds the system permission request.
     */
    public static class RequestFragment extends Fragment {
        PermissionRequestManager manager;
        PermissionCallback callback;
        String[] denied;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // manager is null only when the system re-created this fragment after its fields were
            // lost; there is nothing left to report, so the fragment just leaves.
            if (manager == null) {
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is fixed, because each fragment makes a single request.
            requestPermissions(denied, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // report reads the actual permission state rather than grantResults, so an interrupted
            // request, which yields empty arrays, still reports correctly.
            manager.report(callback);
        }
    }
}
