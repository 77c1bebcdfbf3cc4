/*
 * Loads an agreement file from the app's files/proto directory and, if it has text, posts a
 * ShowProtoRunnable to the activity's UI thread to display it. A missing file is handed to
 * ProtoFileLoader instead.
 */
package com.android.sns.sdk;

import android.app.Activity;

import com.android.sns.sdk.base.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 读取本地协议文件并展示, 文件不存在时交给加载器处理
 */
public class ProtoLoadTask implements Runnable {

    public final Activity activity;
    public final String fileName;

    public ProtoLoadTask(Activity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            File protoFile = new File(this.activity.getApplicationContext().getFilesDir() + "/proto", this.fileName);
            if (protoFile.exists()) {
                String content = StreamUtil.readString(new FileInputStream(protoFile));
                if (StringUtil.isNotEmptyString(content)) {
                    // Dialogs must be shown on the UI thread; empty content shows nothing.
                    this.activity.runOnUiThread(new ShowProtoRunnable(this, content));
                }
            } else {
                ProtoFileLoader.load(activity, "imp", fileName, false);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
