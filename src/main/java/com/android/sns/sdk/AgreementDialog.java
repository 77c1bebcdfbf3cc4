/*
 * Shows the agreement, privacy, hint, detail, double-check and about dialogs and the exit prompt.
 * The base constructor applies a transparent no-title window, inflates the subclass layout, keeps
 * navigation hidden and binds each @BindView field to the view found by resource name, registering
 * the dialog as its click listener. DialogBuilder carries texts and a listener; each build method
 * creates a dialog, attaches the builder, calls setupViews and then sets the listener, so
 * setupViews can read builder texts. Clicks go through onClick to the subclass onViewClick, whose
 * notify calls forward to the listener, dismissing on confirm and close.
 */
package com.android.sns.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.sns.sdk.base.annotation.BindView;
import com.android.sns.sdk.base.manager.ContextManager;
import com.android.sns.sdk.base.ref.ReflectHelper;
import com.android.sns.sdk.base.task.SDKTaskManager;
import com.android.sns.sdk.base.util.ResIdentify;
import com.android.sns.sdk.base.util.StringUtil;

import java.lang.reflect.Field;

/**
 * 弹窗容器
 *
 */
public abstract class AgreementDialog extends android.app.Dialog implements View.OnClickListener {

    /**
     * Link keys passed to notifyLinkClick; showAgreement matches the same strings
     * case-insensitively to pick a title.
     */
    private static final String PROTO_TYPE = "proto";
    private static final String PRIVACY_TYPE = "privacy";
    private static final String APPROPRIATE_TYPE = "appropriate";
    private final String TAG = "SnsDialog";
    /**
     * Receives button and link events; it may be null, since every notify method checks it first.
     */
    public DialogListener listener;
    /**
     * Source of texts for setupViews; the build methods set it before calling setupViews.
     */
    public DialogBuilder dialogBuilder;
    /**
     * Last toast shown, cancelled before the next one so toasts do not stack.
     */
    private Toast toast;
    /**
     * Time of the last accepted toast request, used to throttle showToast; it starts at 0, so the
     * first call always passes.
     */
    private long lastToastTime;
    /**
     * Set only by the one-argument constructor, after the delegated constructor finishes; it stays
     * null for a dialog made through the two-argument constructor, and then showToast shows
     * nothing.
     */
    public Context context;

    /**
     * Drops calls within 2200 ms of the last accepted one: requests at t, t+1000 and t+2300 ms
     * show the first and third. The toast appears only when context is an Activity, posted to its
     * UI thread, but the time is recorded either way.
     */
    public void showToast(final String str){
        if (System.currentTimeMillis() - lastToastTime > 2200) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(getContext(), str, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });
            }
            lastToastTime = System.currentTimeMillis();
        }
    }

    public void setDialogBuilder(DialogBuilder builder) {
        this.dialogBuilder = builder;
    }

    public AgreementDialog(Context context) {
        // Theme is resolved from the style named sns_dialog; every subclass here goes through this
        // constructor.
        this(context, ResIdentify.getStyleIdentify(context, "sns_dialog"));
        // Assigned only after this(...) returns, so it is still null while the delegated
        // constructor binds views.
        this.context = context;
    }

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must precede setContentView, as Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // getLayoutId runs here, before the subclass constructor body, so overrides must not rely
        // on subclass fields; bindViews below needs this layout inflated first.
        setContentView(getLayoutId());
        // Back key and outside touches do not dismiss; AboutDialog turns this back on.
        setCancelable(false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // On any system UI visibility change, for example bars reappearing, the full-screen flags
        // are applied again so navigation stays hidden.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // KitKat and later get sticky immersive mode; older versions fall back to
                // low-profile, as the immersive flag is not available there.
                int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
        // Runs inside the base constructor, before subclass field initializers, so @BindView
        // fields must have no initializer or it would overwrite the bound view.
        bindViews();
    }

    /**
     * Receives every click on any bound view; the subclasses ignore views whose id they do not
     * test.
     */
    public abstract void onViewClick(View v);

    /**
     * Called by DialogBuilder after the builder is attached, so implementations may read
     * dialogBuilder.
     */
    public abstract void setupViews();

    /**
     * @return 布局
     */
    public abstract int getLayoutId();

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * 回调关闭
     */
    public void notifyClose() {
        if (listener != null) {
            listener.onClose();
        }
        // Close and confirm dismiss after notifying; cancel does not.
        this.dismiss();
    }

    /**
     * 回调取消
     */
    public void notifyCancel() {
        // Does not dismiss: the dialog stays up after a cancel.
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * 回调确认
     */
    public void notifyConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
        this.dismiss();
    }

    /**
     * 回调多选框状态
     */
    public void notifyCheckChanged(boolean isChecked) {
        if (listener != null) {
            listener.onCheckChanged(isChecked);
        }
    }

    /**
     * 回调点击链接
     */
    public void notifyLinkClick(String link) {
        if (listener != null) {
            listener.onLinkClick(link);
        }
    }

    /**
     * 初始化视图
     */
    public void bindViews() {
        // Only fields declared on the concrete subclass are scanned; fields declared in
        // superclasses are not bound.
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (ReflectHelper.isAnnotation(field, BindView.class)) {
                // The annotation's id is a resource name, resolved to a numeric id in bindView.
                String id = (String) ReflectHelper.getAnnotationValue(field, BindView.class, "id");
                Object view = bindView(id);
                // A view absent from the layout leaves the field null, because bindView returns
                // null for it.
                ReflectHelper.setField(this, field, view);
            }
        }
    }

    private <T extends View> View bindView(String id) {
        T view = findViewById(ResIdentify.getIDIdentify(getContext(), id));
        if (view != null) {
            // Every bound view, plain text views included, gets this dialog as its click listener.
            view.setOnClickListener(this);
        }
        return view;
    }

    /**
     * dialog内容展示用户协议
     */
    public static final class ProtoDialog extends AgreementDialog {

        @BindView(id = "dialog_proto_hint")
        private TextView protoHint;

        @BindView(id = "dialog_proto_positive")
        private Button positive;

        @BindView(id = "dialog_proto_negative")
        private TextView negative;

        @BindView(id = "dialog_read_check")
        private CheckBox isRead;

        public ProtoDialog(Context context) {
            super(context);
        }

        @Override
        public void onViewClick(View v) {
            // Declining shows a hint and reports cancel without closing, so the dialog stays open
            // until the user agrees.
            if (v.getId() == ResIdentify.getIDIdentify(getContext(), "dialog_proto_negative")) {
                showToast("您需要阅读并同意才可以使用本应用");
                notifyCancel();
            }
            if (v.getId() == ResIdentify.getIDIdentify(getContext(), "dialog_proto_positive")) {
                // Confirm goes through only while the read box is checked; setupViews checks it by
                // default.
                if (isRead.isChecked()) {
                    notifyConfirm();
                }else {
                    showToast("请阅读和同意用户协议和隐私政策");
                }
            }
        }

        @Override
        public void setupViews() {
            isRead.setChecked(true);

            protoHint.setClickable(true);
            protoHint.setHighlightColor(Color.TRANSPARENT);
            // LinkMovementMethod lets the clickable spans receive taps; the transparent highlight
            // hides the tap color.
            protoHint.setMovementMethod(LinkMovementMethod.getInstance());
            // Tapping 《用户协议》 reports PROTO_TYPE and tapping 《隐私政策》 reports PRIVACY_TYPE through
            // notifyLinkClick.
            SpannableString spannableString =
                    SpanUtil.buildClickableText("我已仔细阅读《用户协议》和《隐私政策》",
                    new SpanUtil.ClickableLink("《用户协议》","#02cbf7") {
                        @Override
                        public void onClick(View widget) {
                            notifyLinkClick(PROTO_TYPE);
                        }
                    },
                    new SpanUtil.ClickableLink("《隐私政策》","#02cbf7") {
                        @Override
                        public void onClick(View widget) {
                            notifyLinkClick(PRIVACY_TYPE);
                        }
                    });
            protoHint.setText(spannableString);
        }

        @Override
        public int getLayoutId() {
            return ResIdentify.getLayoutIdentify(getContext(), "dialog_proto");
        }
    }

    /**
     * 二次确认
     */
    public static final class DoubleCheckDialog extends AgreementDialog {
        public DoubleCheckDialog(Context context) {
            super(context);
        }

        @BindView(id = "dialog_dc_positive")
        private Button positive;

        @BindView(id = "dialog_dc_negative")
        private TextView negative;

        @BindView(id = "dialog_dc_close")
        private ImageView close;

        @Override
        public void onViewClick(View v) {
            // Three exits: negative only reports cancel, positive confirms and dismisses, and
            // close reports close and dismisses.
            if (v.getId() == ResIdentify.getIDIdentify(getContext(), "dialog_dc_negative")) {
                notifyCancel();
            }
            if (v.getId() == ResIdentify.getIDIdentify(getContext(), "dialog_dc_positive")) {
                notifyConfirm();
            }
            if (v.getId() == ResIdentify.getIDIdentify(getContext(), "dialog_dc_close")) {
                notifyClose();
            }
        }

        /**
         * Nothing to fill in: all text comes from the layout, and the builder's texts are not
         * used.
         */
        @Override
        public void setupViews() {

        }

        @Override
        public int getLayoutId() {
            return ResIdentify.getLayoutIdentify(getContext(), "dialog_double_check");
        }
    }

    /**
     * 弹窗提示
     */
    public static final class HintDialog extends AgreementDialog {
        public HintDialog(Context context) {
            super(context);
        }

        @BindView(id = "dialog_hint_title")
        private TextView title;

        @BindView(id = "dialog_hint_content")
        private TextView content;

        @BindView(id = "dialog_hint_negative")
        private Button negative;

        @BindView(id = "dialog_hint_positive")
        private Button positive;

        @Override
        public void onViewClick(View v) {
            if (v.getId() == ResIdentify.getIDIdentify(getContext(), "dialog_hint_negative")) {
                notifyCancel();
            }
            if (v.getId() == ResIdentify.getIDIdentify(getContext(), "dialog_hint_positive")) {
                notifyConfirm();
            }
        }

        @Override
        public void setupViews() {
            // Requires dialogBuilder to be set, as the build methods do; title and content are
            // used as given.
            title.setText(dialogBuilder.getTitle());
            content.setText(dialogBuilder.getContent());
            // A button whose text StringUtil reports as empty is hidden rather than shown blank; a
            // hint with only positiveText shows a single button.
            if (StringUtil.isNotEmptyString(dialogBuilder.getNegativeText())) {
                negative.setText(dialogBuilder.getNegativeText());
            } else {
                negative.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmptyString(dialogBuilder.getPositiveText())) {
                positive.setText(dialogBuilder.getPositiveText());
            } else {
                positive.setVisibility(View.GONE);
            }
        }

        @Override
        public int getLayoutId() {
            return ResIdentify.getLayoutIdentify(getContext(), "dialog_hint");
        }
    }


    /**
     * 关于协议
     */

    public static final class AboutDialog extends AgreementDialog {

        public AboutDialog(Context context) {
            super(context);
            // Overrides the base setCancelable(false), so back can dismiss this dialog; its
            // buttons only report link clicks and never dismiss.
            setCancelable(true);
        }

        @BindView(id = "dialog_about_content")
        private TextView content;

        @BindView(id = "dialog_btn_about_proto")
        private Button proto;

        @BindView(id = "dialog_btn_about_privacy")
        private Button privacy;

        @Override
        public void onViewClick(View v) {
            if (v.getId() == ResIdentify.getIDIdentify(getContext(), "dialog_btn_about_proto")) {
                notifyLinkClick(PROTO_TYPE);
            }
            if (v.getId() == ResIdentify.getIDIdentify(getContext(), "dialog_btn_about_privacy")) {
                notifyLinkClick(PRIVACY_TYPE);
            }
        }

        @Override
        public void setupViews() {
            content.setText(dialogBuilder.getContent());
        }

        @Override
        public int getLayoutId() {
            return ResIdentify.getLayoutIdentify(getContext(), "dialog_about");
        }
    }

    /**
     * 详情弹窗
     */

    public static final class DetailDialog extends AgreementDialog {

        public DetailDialog(Context context) {
            super(context);
        }

        @BindView(id = "dialog_detail_title")
        private TextView title;

        @BindView(id = "dialog_detail_content")
        private TextView content;

        @BindView(id = "dialog_btn_detail_confirm")
        private Button confirm;

        @Override
        public void onViewClick(View v) {
            // The only button: it confirms, notifies and dismisses.
            if (v.getId() == ResIdentify.getIDIdentify(getContext(), "dialog_btn_detail_confirm")) {
                notifyConfirm();
            }
        }

        @Override
        public void setupViews() {
            title.setText(dialogBuilder.getTitle());
            content.setText(dialogBuilder.getContent());

        }

        @Override
        public int getLayoutId() {
            return ResIdentify.getLayoutIdentify(getContext(), "dialog_proto_detail");
        }
    }

    /**
     * 建造类
     */

    public static final class DialogBuilder {

        private String title;
        private String content;
        private String positiveText;
        private String negativeText;
        /**
         * Stored as DialogActionListener but returned as DialogListener, the type the dialog's
         * setListener accepts.
         */
        private DialogActionListener listener;

        public String getContent() {
            return content;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public DialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public DialogListener getListener() {
            return listener;
        }

        public DialogBuilder setListener(DialogActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Every build method follows this order: builder attached before setupViews, which reads
         * it, then listener set last. Nothing is shown; the caller must call show().
         */
        public AgreementDialog buildProto(Context context) {
            AgreementDialog dialog = new ProtoDialog(context);
            dialog.setDialogBuilder(this);
            dialog.setupViews();
            dialog.setListener(this.getListener());
            return dialog;
        }

        public AgreementDialog buildHint(Context context) {
            AgreementDialog dialog = new HintDialog(context);
            dialog.setDialogBuilder(this);
            dialog.setupViews();
            dialog.setListener(this.getListener());
            return dialog;
        }

        public AgreementDialog buildDetail(Context context) {
            DetailDialog dialog = new DetailDialog(context);
            dialog.setDialogBuilder(this);
            dialog.setupViews();
            dialog.setListener(this.getListener());
            return dialog;
        }

        public AgreementDialog buildDoubleCheck(Context context) {
            AgreementDialog dialog = new DoubleCheckDialog(context);
            dialog.setDialogBuilder(this);
            dialog.setupViews();
            dialog.setListener(this.getListener());
            return dialog;
        }

        public AgreementDialog buildAbout(Context context) {
            AgreementDialog dialog = new AboutDialog(context);
            dialog.setDialogBuilder(this);
            dialog.setupViews();
            dialog.setListener(this.getListener());
            return dialog;
        }
    }

    /**
     * 展示协议文件
     */
    public static void showProtoDocument(Activity context, String fileName) {
        // Does nothing when ProtoConfig reports the file as not enabled; otherwise reading is
        // handed to SDKTaskManager as a work task running ProtoLoadTask.
        if (ProtoConfig.isEnabled(context.getApplicationContext(), fileName)) {
            SDKTaskManager.getInstance().executeWorkTask(new ProtoLoadTask(context, fileName));
        }
    }

    /**
     * 展示协议内容
     */
    public static void showAgreement(Activity context, String fileName, String content, DialogActionListener operate) {
        // The title stays empty for any name other than the two keys, for example "appropriate".
        String title = "";
        if (PRIVACY_TYPE.equalsIgnoreCase(fileName)) {
            title = "隐私政策";
        }
        if (PROTO_TYPE.equalsIgnoreCase(fileName)) {
            title = "用户协议";
        }
        DialogBuilder builder = new DialogBuilder();
        try {
            // Falls back to ContextManager's top activity when the given one is null or destroyed,
            // since a dialog needs a live window.
            Context activity = context == null || context.isDestroyed() ? ContextManager.getInstance().getTopActivity() : context;

            AgreementDialog dialog = builder
                    .setTitle(title)
                    .setContent(content)
                    .setListener(operate)
                    .buildDetail(activity);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses a stock AlertDialog instead of the custom layouts; title, message and button labels are
     * string resources looked up by name.
     */
    public static void showExitDialog(final Activity activity, final DialogActionListener exitListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(ResIdentify.getStringIdentify(activity.getApplicationContext(), "dialog_exit_title"));

        builder.setMessage(ResIdentify.getStringIdentify(activity.getApplicationContext(), "dialog_exit_message"));
        builder.setPositiveButton(ResIdentify.getStringIdentify(activity.getApplicationContext(), "dialog_exit_positive"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is optional; with null, the buttons only close the dialog.
                if (exitListener != null) {
                    exitListener.onConfirm();
                }
            }
        });
        builder.setNegativeButton(ResIdentify.getStringIdentify(activity.getApplicationContext(), "dialog_exit_negative"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (exitListener != null) {
                    exitListener.onCancel();
                }
                // Explicit dismiss on the negative button; the positive handler relies on
                // AlertDialog's own dismissal.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
