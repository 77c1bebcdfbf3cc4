/*
 * Posted to the UI thread by ProtoLoadTask; shows the loaded text in a detail dialog using the
 * task's activity and file name.
 */
package com.android.sns.sdk;

/**
 * 内容展示
 */
public class ShowProtoRunnable implements Runnable {

    public final ProtoLoadTask task;
    public final String content;

    public ShowProtoRunnable(ProtoLoadTask task, String content) {
        this.task = task;
        this.content = content;
    }

    @Override
    public void run() {
        // A null listener means the confirm button only dismisses the dialog.
        AgreementDialog.showAgreement(this.task.activity, this.task.fileName, this.content, null);
    }
}
