/*
 * Shows a full-screen, transparent, centred confirmation dialog with a title, a message and up to
 * two buttons, built from a Bundle of arguments. newInstance packs the arguments. onCreateView
 * inflates the layout, looks up the ad container and close view, then initView finds the text
 * views and initData fills them from the Bundle. A button is shown only when its label is
 * non-empty, and each click reports to the optional callback before dismissing. A positive
 * showTime disables the ok button behind a per-second countdown. The nested Builder gathers the
 * same values and either returns the fragment or shows it.
 */
package com.zalmevo.module.login.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.veldara.and.base.base.CloudBaseDialogFragment;
import cn.veldara.and.libapp.helper.DisplayHelper;

import com.zalmevo.module.login.R;

public class DialogBackAction extends CloudBaseDialogFragment {

    /**
     * Receives button clicks. Each handler is given the clicked view and runs before the dialog
     * dismisses itself.
     */
    public interface OnClickCallBack {
        public abstract void onCancelClick(View v);

        public abstract void onOkClick(View v);
    }

    public View rootView;
    public TextView titlelView, msgView, cancelView, okView;
    private RelativeLayout dialog_ad_container;
    public OnClickCallBack callBack;


    /**
     * Only one countdown runs at a time: startCountDown cancels any earlier timer, and onDestroy
     * cancels it so no tick touches views after the fragment is gone.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Reads the Bundle that newInstance wrote, using the same key strings. The views found in
     * initView and the close view found in onCreateView must already be set, or the setText calls
     * will fail. When there are no arguments, nothing is filled in.
     */
    private void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            String okBtnMsg = bundle.getString("okBtnMsg");
            String cancelBtnMsg = bundle.getString("cancelBtnMsg");
            CharSequence message = bundle.getCharSequence("message");
            // A showTime of 0, the default when the key is missing, means no countdown.
            long showTime = bundle.getLong("showTime", 0);
            titlelView.setText(title);
            msgView.setText(message);
            showCloseView = bundle.getBoolean("showCloseView", false);
            // When the close view is requested and exists, clicking it hides the ad container if
            // there is one and then hides itself. Otherwise the close view is hidden straight
            // away.
            if (showCloseView && action_add_close != null) {
                action_add_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdContainer() != null) {
                            getAdContainer().setVisibility(View.GONE);
                        }
                        action_add_close.setVisibility(View.GONE);
                    }
                });
            } else {
                if (action_add_close != null) {
                    action_add_close.setVisibility(View.GONE);
                }
            }

            // A null or empty label hides the button entirely, so a dialog can have one button,
            // two buttons or none.
            if (!TextUtils.isEmpty(okBtnMsg)) {
                okView.setVisibility(View.VISIBLE);
                okView.setText(okBtnMsg);
                okView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onOkClick(okView);
                        }
                        // Dismisses even when no callback is set. The state-loss variant avoids a
                        // failure if the click arrives after the host has saved its state.
                        dismissAllowingStateLoss();
                    }
                });
            } else {
                okView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(cancelBtnMsg)) {
                cancelView.setVisibility(View.VISIBLE);
                cancelView.setText(cancelBtnMsg);
                cancelView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onCancelClick(cancelView);
                        }
                        dismissAllowingStateLoss();
                    }
                });
            } else {
                cancelView.setVisibility(View.GONE);
            }

            // The countdown starts even when the ok label is empty and the button is hidden.
            if (showTime > 0) {
                startCountDown(showTime, okBtnMsg);
            }
        }
    }


    /**
     * Counts down from time milliseconds, ticking every second. The ok button stays disabled until
     * onFinish restores its plain label and enables it again.
     */
    private void startCountDown(long time, final String okBtnMsg) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        okView.setEnabled(false);
        mCountDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining seconds come from integer division. For example, okBtnMsg "OK"
                // with 4300 ms left gives "OK(4)".
                String newMsg = String.format("%s(%s)", okBtnMsg, String.valueOf(millisUntilFinished / 1000));
                okView.setText(newMsg);
            }

            @Override
            public void onFinish() {
                okView.setEnabled(true);
                okView.setText(okBtnMsg);
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void initDialog() {
        // Makes the window fill the screen with a transparent background, so only the inflated
        // layout is visible. Its content is centred, and it opens with the centre-in animation.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            //动画效果
            window.setWindowAnimations(R.style.CenterInDialogAnimation);
        }
    }

    public void initView(View view) {
        cancelView = view.findViewById(R.id.tv_common_disagree_view);
        okView = view.findViewById(R.id.tv_common_agree_view);
        titlelView = view.findViewById(R.id.dialog_common_title);
        msgView = view.findViewById(R.id.tv_common_msg);
        initData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = getMDialog().getWindow();
        if (window != null) {
            // The window size is set to the current screen width and height in pixels. A dimAmount
            // of 0 keeps whatever is behind the dialog from being darkened.
            window.setLayout(DisplayHelper.INSTANCE.getScreenWidth(requireContext()), DisplayHelper.INSTANCE.getScreenHeight(requireContext()));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Both views are looked up before initView runs, because initData needs action_add_close
        // to wire or hide it.
        rootView = inflater.inflate(R.layout.dialog_go_back_action, container);
        dialog_ad_container = rootView.findViewById(R.id.dialog_ad_container);
        action_add_close = rootView.findViewById(R.id.action_add_close);

        initView(rootView);


        return rootView;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Delegates with showTime 0, so dialogs created through this overload never count down.
     */
    public static DialogBackAction newInstance(String title, CharSequence message, String cancelBtnMsg, String okBtnMsg, boolean needInitImageAdManager, boolean showCloseView) {
        return newInstance(title, message, cancelBtnMsg, okBtnMsg, 0, needInitImageAdManager, showCloseView);
    }

    public static DialogBackAction newInstance(String title, CharSequence message, String cancelBtnMsg, String okBtnMsg, long showTime, boolean needInitImageAdManager, boolean showCloseView) {

        DialogBackAction fragment = new DialogBackAction();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putCharSequence("message", message);
        args.putString("cancelBtnMsg", cancelBtnMsg);
        args.putString("okBtnMsg", okBtnMsg);
        args.putLong("showTime", showTime);
        // Stored in the arguments, but the initData shown here does not read this flag.
        args.putBoolean("needInitImageAdManager", needInitImageAdManager);
        args.putBoolean("showCloseView", showCloseView);

        fragment.setArguments(args);


        return fragment;
    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Collects the dialog values, then builds the fragment through the six-argument newInstance,
     * so showTime is always 0 and Builder dialogs have no countdown. Both flags default to false.
     */
    public static class Builder {
        public String title;
        public String okText;
        public String cancelText;
        public CharSequence message;
        public DialogBackAction dialog;
        public OnClickCallBack callBack;
        public boolean needInitImageAdManager = false;
        public boolean showCloseView = false;

        public Builder setNeedInitImageAdManager(boolean needInitImageAdManager) {
            this.needInitImageAdManager = needInitImageAdManager;
            return this;
        }

        public Builder setShowCloseView(boolean showCloseView) {
            this.showCloseView = showCloseView;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Creates the dialog without attaching the callback. show attaches it.
         */
        public Builder create() {
            this.dialog = DialogBackAction.newInstance(this.title, this.message, this.cancelText, this.okText, this.needInitImageAdManager, this.showCloseView);
            return this;
        }

        public Builder setCallBack(OnClickCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        /**
         * Creates a new fragment on every call and replaces any dialog made by create.
         */
        public DialogBackAction build() {
            dialog = DialogBackAction.newInstance(this.title, this.message, this.cancelText, this.okText, this.needInitImageAdManager, this.showCloseView);
            if (callBack != null) {
                dialog.setOnClickCallBack(callBack);
            }
            return dialog;
        }

        /**
         * Reuses a dialog already made by create or build, or creates one if there is none. A
         * non-null callback is attached just before showing, using the fixed tag "commonDialog".
         */
        public void show(FragmentManager fragmentManager) {
            if (dialog == null) {
                create();
            }
            if (callBack != null) {
                dialog.setOnClickCallBack(callBack);
            }
            dialog.show(fragmentManager, "commonDialog");
        }
    }

    public ViewGroup getAdContainer() {
        return dialog_ad_container;
    }

    public View action_add_close;
    public boolean showCloseView;

    /**
     * Stops the timer so its callbacks no longer update okView once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * If the normal show throws, the exception is printed, and the fragment is added through a
     * transaction committed with state loss allowed, so it can still be shown.
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
