package com.android.sns.sdk;

/**
 * The listener that callers hand to the dialogs.
 */
public interface DialogActionListener extends DialogListener {
}
