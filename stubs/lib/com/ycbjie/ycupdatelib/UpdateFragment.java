// Small replacement for YCUpdateLib's UpdateFragment (com.ycbjie.ycupdatelib), written for this
// app: only the member the app calls (showFragment). It shows an update dialog; "更新" downloads the
// APK with OkHttp into getExternalFilesDir(null) (or cacheDir) as apkName, checks the MD5 when one
// is given, shows the result and then tries to open the package installer.
package com.ycbjie.ycupdatelib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateFragment extends DialogFragment {

    private static final String TAG = "UpdateFragment";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mDownloading;

    /**
     * packageName is ignored here and never put in the arguments, so install() builds a plain file
     * Uri, while YCUpdateLib uses it for its FileProvider authority.
     */
    public static void showFragment(FragmentActivity activity, boolean isForceUpdate, String apkUrl,
                                    String apkName, String desc, String packageName, String md5) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved() || fm.findFragmentByTag(TAG) != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("force", isForceUpdate);
        args.putString("url", apkUrl);
        args.putString("name", apkName);
        args.putString("desc", desc);
        args.putString("md5", md5);
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        fragment.setCancelable(!isForceUpdate);
        fragment.show(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle("发现新版本")
                .setMessage(args.getString("desc", ""))
                .setPositiveButton("更新", null);
        if (!args.getBoolean("force")) {
            builder.setNegativeButton("取消", null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Replaces the default listener so the dialog stays open while downloading.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDownload(dialog);
                    }
                });
            }
        });
        return dialog;
    }

    private void startDownload(final AlertDialog dialog) {
        if (mDownloading) {
            return;
        }
        mDownloading = true;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        // Shows only this fixed message, not the download progress YCUpdateLib displays.
        dialog.setMessage("正在下载…");
        final Context context = requireContext().getApplicationContext();
        final Bundle args = requireArguments();
        File dir = context.getExternalFilesDir(null);
        final File apk = new File(dir != null ? dir : context.getCacheDir(), args.getString("name", "update.apk"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    download(args.getString("url"), apk);
                    String md5 = args.getString("md5");
                    if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(md5Of(apk))) {
                        apk.delete();
                        error = "MD5 校验失败";
                    }
                } catch (Exception e) {
                    apk.delete();
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                final String result = error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDownloading = false;
                        if (result != null) {
                            dialog.setMessage("下载失败：" + result);
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                        } else {
                            dialog.setMessage("下载完成");
                            install(context, apk);
                        }
                    }
                });
            }
        }).start();
    }

    private static void download(String url, File target) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    private static String md5Of(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
        }
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }

    /** Best effort: without a FileProvider the installer may refuse the file Uri; never crashes. */
    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installer available
        } catch (RuntimeException e) {
            // e.g. FileUriExposedException on API 24+
        }
    }
}
