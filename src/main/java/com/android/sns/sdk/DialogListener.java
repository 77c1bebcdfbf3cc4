/*
 * Five callbacks, one per user action; onCheckChanged carries the checkbox's new state.
 */
package com.android.sns.sdk;

/**
 * What a dialog reports as its buttons, checkbox and links are pressed.
 */
public interface DialogListener {
    void onClose();

    void onCancel();

    void onConfirm();

    void onCheckChanged(boolean isChecked);

    void onLinkClick(String link);
}
