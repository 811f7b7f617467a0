/*
 * Shows a full-screen notice dialog fragment that can't be cancelled, with a title, a scrollable
 * message, up to two buttons and an optional ignore checkbox, all driven by fragment arguments.
 * The newInstance overloads, or the Builder, pack the texts and flags into a Bundle. onCreateView
 * inflates the layout, and initView(View) finds the views and caps the message height. initData()
 * then reads the Bundle to fill in the text, hide unused parts and wire the clicks. Each button
 * reports itself and the checkbox state to OnClickCallBack before dismissing. onStart sizes the
 * window, and a positive show time keeps OK disabled behind a countdown.
 */
package cn.veldara.and.libapp.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.veldara.and.base.base.FApp;
import cn.veldara.and.base.base.FBaseDialogFragment;
import cn.veldara.and.libapp.R;
import cn.veldara.and.libapp.helper.DisplayHelper;

public final class DialogAppNotice extends FBaseDialogFragment {


    /**
     * These view fields are filled by initView(View) and stay null until onCreateView has run.
     */
    public View rootView;
    private View action_add_close;
    public TextView okView, cancelView;
    public TextView titleView;
    public TextView contentView;
    public CheckBox cbIgnore;
    public boolean showCloseView;
    /**
     * Non-null only after a positive showTime. The reference is kept so that a restart or
     * onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Not stored in the arguments, so it must be set on this instance directly. With a null
     * callback, the buttons just dismiss.
     */
    public OnClickCallBack callBack;

    /**
     * The framework-level hooks are left empty. Setup runs through the private initView(View) and
     * initData(), which onCreateView calls.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Called from onStart, when the dialog window exists. It reapplies full-screen size, centre
     * gravity, a transparent background and the centre-in animation on every start. The
     * transparent background lets the layout draw the visible card.
     */
    private void initDialog() {
        Window window = getDialog().getWindow();
        if (window != null) {
            Drawable transparent = new ColorDrawable(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(transparent);
            WindowManager.LayoutParams parms = window.getAttributes();
            parms.gravity = Gravity.CENTER;
            parms.width = WindowManager.LayoutParams.MATCH_PARENT;
            parms.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(parms);
            window.setWindowAnimations(R.style.CenterInDialogAnimation);
        }
    }
    /**
     * Marks the fragment as not cancelable, looks up all views by id, and limits the message to
     * half the screen height with scrolling; for example, a 1920 px screen gives a 960 px maximum.
     * A failure to read the screen height is ignored and leaves the message unbounded. This must
     * run before initData, which uses every view found here.
     */
    private void initView(View view) {
        setCancelable(false);
        okView = view.findViewById(R.id.dialog_common_btn_ok);
        cancelView = view.findViewById(R.id.dialog_common_btn_cancel);
        cbIgnore = view.findViewById(R.id.dialog_cb_ignore);
        contentView = view.findViewById(R.id.dialog_common_message);
        titleView = view.findViewById(R.id.dialog_common_title);
        action_add_close = view.findViewById(R.id.action_add_close);
        try {
            int screenHeight = DisplayHelper.getScreenHeight(FApp.Companion.getInstance().getApplicationContext());
            int i = screenHeight / 2;
            // Skips the limit when half the screen height is 0 or 1 px.
            if (i > 1){
                contentView.setMaxHeight(i);
                contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        } catch (Throwable e) { }
        initData();
    }
    /**
     * When there are no arguments, the layout's own texts and visibility are left as they are.
     * Each optional part is shown only when its text is non-empty: the checkbox for ignoreMsg, OK
     * for okBtnMsg and cancel for quitBtnMsg. Overloads that store no quitBtnMsg therefore leave
     * cancel hidden.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString("title");
            CharSequence message = arguments.getCharSequence("message", "");
            String okBtnMsg = arguments.getString("okBtnMsg");
            String quitMsg = arguments.getString("quitBtnMsg");
            long showTime = arguments.getLong("showTime", 0);
            String ignoreMsg = arguments.getString("ignoreMsg", "");
            if (TextUtils.isEmpty(ignoreMsg)) {
                cbIgnore.setVisibility(View.GONE);
            } else {
                cbIgnore.setText(ignoreMsg);
                cbIgnore.setVisibility(View.VISIBLE);
            }

            titleView.setText(title);
            contentView.setText(message);
            showCloseView = arguments.getBoolean("showCloseView", false);
            // When enabled, clicking the close view hides only that view, and the dialog stays
            // open. When the view is disabled, it is hidden if it exists in the layout.
            if (showCloseView && action_add_close != null){
                action_add_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action_add_close.setVisibility(View.GONE);
                    }
                });
            }else {
                if (action_add_close != null) action_add_close.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(okBtnMsg)) {
                okView.setVisibility(View.VISIBLE);
                okView.setText(okBtnMsg);
                // The callback runs before dismissAllowingStateLoss, so it reads the checkbox
                // while the views still exist. Dismissing with state loss allowed avoids an
                // exception if the host has already saved its state.
                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onOkClick(okView, cbIgnore.isChecked());
                        }
                        dismissAllowingStateLoss();
                    }
                });
            } else {
                okView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(quitMsg)) {
                cancelView.setVisibility(View.GONE);
            } else {
                cancelView.setVisibility(View.VISIBLE);
                cancelView.setText(quitMsg);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onCancelClick(cancelView, cbIgnore.isChecked());
                        }
                        dismissAllowingStateLoss();
                    }
                });
            }

            // A show time of zero, the default when none was stored, skips the countdown and
            // leaves OK enabled at once.
            if (showTime > 0) {
                startCountDown(showTime, okBtnMsg);
            }
        }
    }

    /**
     * Stores no cancel text, so this form has at most an OK button. needInitImageAdManager is
     * stored under its own key along with the other settings.
     */
    public static DialogAppNotice newInstance(String title, CharSequence message, String okBtnMsg, long showTime, String ignoreMsg, boolean needInitImageAdManager, boolean showCloseView) {
        DialogAppNotice instance = new DialogAppNotice();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putCharSequence("message", message);
        bundle.putString("okBtnMsg", okBtnMsg);
        bundle.putLong("showTime", showTime);
        bundle.putString("ignoreMsg", ignoreMsg);
        bundle.putBoolean("needInitImageAdManager", needInitImageAdManager);
        bundle.putBoolean("showCloseView", showCloseView);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * The only overload that stores a cancel button text; the Builder creates its dialogs through
     * it.
     */
    public static DialogAppNotice newInstance(String title, CharSequence message, String okBtnMsg, String quitMsg, long showTime, String ignoreMsg, boolean needInitImageAdManager, boolean showCloseView) {
        DialogAppNotice instance = new DialogAppNotice();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putCharSequence("message", message);
        bundle.putString("okBtnMsg", okBtnMsg);
        bundle.putString("quitBtnMsg", quitMsg);
        bundle.putLong("showTime", showTime);
        bundle.putString("ignoreMsg", ignoreMsg);
        bundle.putBoolean("needInitImageAdManager", needInitImageAdManager);
        bundle.putBoolean("showCloseView", showCloseView);
        instance.setArguments(bundle);
        return instance;
    }

    public static DialogAppNotice newInstance(String title, CharSequence message, String okBtnMsg, long showTime, boolean needInitImageAdManager, boolean showCloseView) {
        // An empty ignoreMsg hides the checkbox.
        return newInstance(title, message, okBtnMsg, showTime, "", needInitImageAdManager, showCloseView);
    }

    public static DialogAppNotice newInstance(String title, CharSequence message, String okBtnMsg, long showTime) {
        return newInstance(title, message, okBtnMsg, showTime, "", false, false);
    }

    /**
     * Takes ignoreMsg before okBtnMsg, unlike the other overloads, and passes a show time of 0, so
     * there is no countdown.
     */
    public static DialogAppNotice newInstance(String title, CharSequence message, String ignoreMsg, String okBtnMsg) {
        return newInstance(title, message, okBtnMsg, 0, ignoreMsg, false, false);
    }

    /**
     * Cancels any running timer first. OK stays disabled until onFinish, ticking every 1000 ms,
     * and its label shows whole seconds left through integer division; for example, with okBtnMsg
     * "OK" and 3400 ms left, the button reads "OK(3)".
     */
    private void startCountDown(long millisInFuture, final String okBtnMsg) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        okView.setEnabled(false);
        mCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long l) {
                String buttonText = String.format("%s(%s)", okBtnMsg, String.valueOf(l / 1000));
                okView.setText(buttonText);
            }

            @Override
            public void onFinish() {
                okView.setEnabled(true);
                okView.setText(okBtnMsg);
            }
        }.start();
    }

    /**
     * The cancel flags are set on the Dialog as well as in initView, so neither the back key nor
     * an outside touch closes it.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null container this returns the layout root. With a container, the layout is
        // attached to it and the container is returned.
        rootView = inflater.inflate(R.layout.dialog_app_notich_layout, container);
        initView(rootView);
        return rootView;
    }

    /**
     * Stops the countdown so that its callbacks don't update the button after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialog();
    }

    /**
     * If the normal show throws, the fragment is added under the same tag through a commit that
     * allows state loss, so the notice still appears.
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);

        } catch (Exception e) {
            // Fall back to a commit that tolerates state loss
            e.printStackTrace();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * Both methods receive the clicked button and the checkbox's checked state at the moment of
     * the click.
     */
    public interface OnClickCallBack {
        public void onOkClick(View view, boolean isChecked);

        public void onCancelClick(View view, boolean isChecked);
    }

    /**
     * Collects notice settings and always produces a dialog with showCloseView set to true.
     * create() stores a new dialog in notice, and build() also returns it with the callback
     * attached. show() creates a dialog only when none exists, so settings changed after create()
     * or build() reach the dialog only through another create() call.
     */
    public static class Builder {
        /**
         * The empty default hides the checkbox unless setIgnoreMsg supplies text.
         */
        public String ignoreMsg = "";
        public String okBtnMsg;
        public String cancelBtnMsg;
        public boolean needInitImageAdManager = false;
        /**
         * 0 by default, which means OK has no countdown.
         */
        public long showTime;
        public String title;
        public CharSequence message;
        public DialogAppNotice notice;
        public OnClickCallBack callBack;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setIgnoreMsg(String ignoreMsg) {
            this.ignoreMsg = ignoreMsg;
            return this;
        }

        public Builder setCancelBtnMsg(String cancelBtnMsg) {
            this.cancelBtnMsg = cancelBtnMsg;
            return this;
        }

        public Builder setNeedInitImageAdManager(boolean needInitImageAdManager) {
            this.needInitImageAdManager = needInitImageAdManager;
            return this;
        }

        public Builder setShowTime(long showTime) {
            this.showTime = showTime;
            return this;
        }

        public Builder create() {
            notice = DialogAppNotice.newInstance(title, message, okBtnMsg, cancelBtnMsg, showTime, ignoreMsg, needInitImageAdManager, true);
            return this;
        }

        public DialogAppNotice build() {
            notice = DialogAppNotice.newInstance(title, message, okBtnMsg, cancelBtnMsg, showTime, ignoreMsg, needInitImageAdManager, true);
            if (callBack != null) {
                notice.setOnClickCallBack(callBack);
            }
            return notice;
        }

        /**
         * Attaches the current callback on each call, then shows the dialog under the tag
         * "DialogAppNotice".
         */
        public void show(FragmentManager fm) {
            if (null == notice) {
                create();
            };
            if (callBack != null) {
                notice.setOnClickCallBack(callBack);
            }
            notice.show(fm, "DialogAppNotice");
        }

        public Builder setCallBack(OnClickCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setOkBtnMsg(String okBtnMsg) {
            this.okBtnMsg = okBtnMsg;
            return this;
        }
    }
}
