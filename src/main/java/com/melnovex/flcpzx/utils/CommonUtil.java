/*
 * Builds the app's pop-up dialogs on top of an Activity; the loading dialog is returned without
 * being shown. Each confirm variant returns nothing and first asks Utils.isFastDoubleClick,
 * building nothing when it reports true. Each then fills its layout, keeps the layout's own texts
 * for empty arguments, and wires the buttons. OK clicks dismiss before calling ConfirmListener,
 * and cancel clicks call CancelListener before dismissing. Unless cancelling is turned off, a tap
 * outside closes the dialog without calling either listener. Dialogs are shown only while the
 * activity is not finishing.
 */
package com.melnovex.flcpzx.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnovex.flcpzx.R;

/**
 * 获取公共控件工具类
 */
public class CommonUtil {

    public static final int DIALOG_TYPE_ONE = 0;
    public static final int DIALOG_TYPE_TWO = 1;

    /**
     * Called with the clicked OK view after the dialog has been dismissed.
     */
    public interface ConfirmListener{
        void onClick(View view);
    }
    /**
     * Called with the clicked cancel view while the dialog is still showing; dismissal follows.
     */
    public interface CancelListener{
        void onClick(View view);
    }
    public interface ConfirmSugarTypeOneListener{
        void onClick(View view);
    }
    public interface ConfirmSugarTypeTwoListener{
        void onClick(View view);
    }
    public interface ConfirmSugarTypeThreeListener{
        void onClick(View view);
    }
    public interface ConfirmResultListener{
        void onClick(String str, int tag);
    }
    /**
     * Does not check isFastDoubleClick or show the dialog; the caller shows and dismisses it.
     */
    public static Dialog commonAnimDialog(Activity context){
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.waitting_loading);
        return dialog;
    }
    // 通用确定弹框
    public static void commonConfirmDialog(Activity context, String titleMsg, String msg,
                                           final ConfirmListener confirmListener,
                                           final CancelListener cancelListener) {
        // Declared final so the click listeners below can capture it and dismiss it.
        final Dialog dialog;
        // When this reports a fast repeat the method returns with nothing built, so neither
        // listener ever runs for that call.
        if (Utils.isFastDoubleClick()) {
        } else {
            dialog = new Dialog(context, R.style.CustomDialog);
            // The layout must contain dialog_content, dialog_title and dialog_ok, or a lookup
            // returns null and a later call on it throws NullPointerException.
            dialog.setContentView(R.layout.dialog_common_confirm);

            TextView contentTV = (TextView) dialog.findViewById(R.id.dialog_content);
            TextView titleTV = (TextView) dialog.findViewById(R.id.dialog_title);

            // When Utils.isEmpty(msg) is true, the layout's own text stays.
            if (!Utils.isEmpty(msg)) {
                contentTV.setText(msg);
            }
            if (!Utils.isEmpty(titleMsg)) {
                titleTV.setText(titleMsg);
            }
            // Lets the content text scroll when it overflows its TextView instead of being cut
            // off.
            contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
            Button okBtn = (Button) dialog.findViewById(R.id.dialog_ok);
            View.OnClickListener confirmOnClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // A null confirmListener still closes the dialog; it only skips the callback.
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                }
            };

            okBtn.setOnClickListener(confirmOnClickListener);
            // An outside tap cancels the dialog without reaching either listener, as no cancel
            // callback is registered.
            dialog.setCanceledOnTouchOutside(true);
            // Showing a dialog for a finishing activity can fail with
            // WindowManager.BadTokenException, so the dialog is dropped then.
            if (!context.isFinishing()) {
                dialog.show();
            }

        }
    }

    // 确认退出弹框
    public static void commonConfirmExitDialog(Activity context, String msg,
                                               final ConfirmListener confirmListener,
                                               final CancelListener cancelListener) {
        // Same flow as the general confirm dialog but with the exit layout and a second button
        // that reports cancel.
        final Dialog dialog;
        if (Utils.isFastDoubleClick()) {
        } else {
            dialog = new Dialog(context, R.style.CustomDialog);
            dialog.setContentView(R.layout.dialog_common_exit_confirm);

            TextView contentTV = (TextView) dialog.findViewById(R.id.dialog_content);

            if (!Utils.isEmpty(msg)) {
                contentTV.setText(msg);
            }
            TextView ok_tv = (TextView) dialog.findViewById(R.id.ok_tv);
            TextView cancle_tv = (TextView) dialog.findViewById(R.id.cancle_tv);
            View.OnClickListener confirmOnClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                }
            };
            View.OnClickListener cancelOnClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancel calls back before dismissing, the reverse of the OK order above.
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            };
            ok_tv.setOnClickListener(confirmOnClickListener);
            cancle_tv.setOnClickListener(cancelOnClickListener);
            // Unlike the cancel button, an outside tap closes the dialog without calling
            // cancelListener.
            dialog.setCanceledOnTouchOutside(true);

            if (!context.isFinishing()) {
                dialog.show();
            }
        }
    }

    // 通用确认取消弹框
    public static void commonConfirmCancleDialog(Activity context, String msg, String ok_msg, String cancle_msg,
                                                 final ConfirmListener confirmListener,
                                                 final CancelListener cancelListener) {
        // Like the exit dialog, but ok_msg and cancle_msg replace the button labels from the
        // layout when they are not empty.
        final Dialog dialog;
        if (Utils.isFastDoubleClick()) {
        } else {
            dialog = new Dialog(context, R.style.CustomDialog);
            dialog.setContentView(R.layout.dialog_common_cancle_confirm);

            TextView contentTV = (TextView) dialog.findViewById(R.id.dialog_content);

            if (!Utils.isEmpty(msg)) {
                contentTV.setText(msg);
            }
            TextView ok_tv = (TextView) dialog.findViewById(R.id.ok_tv);
            TextView cancle_tv = (TextView) dialog.findViewById(R.id.cancle_tv);
            if (!Utils.isEmpty(ok_msg)) {
                ok_tv.setText(ok_msg);
            }
            if (!Utils.isEmpty(cancle_msg)) {
                cancle_tv.setText(cancle_msg);
            }

            View.OnClickListener confirmOnClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                }
            };
            View.OnClickListener cancelOnClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            };
            ok_tv.setOnClickListener(confirmOnClickListener);
            cancle_tv.setOnClickListener(cancelOnClickListener);
            dialog.setCanceledOnTouchOutside(true);
            if (!context.isFinishing()) {
                dialog.show();
            }

        }
    }
    // 删除确认弹框
    public static void commonConfirmDeleteDialog(Activity context,
                                                 final ConfirmListener confirmListener,
                                                 final CancelListener cancelListener) {
        final Dialog dialog;
        if (Utils.isFastDoubleClick()) {
        } else {
            // No text arguments: every text comes from dialog_common_delete_confirm.
            dialog = new Dialog(context, R.style.CustomDialog);
            dialog.setContentView(R.layout.dialog_common_delete_confirm);
            TextView ok_tv = (TextView) dialog.findViewById(R.id.ok_tv);
            TextView cancle_tv = (TextView) dialog.findViewById(R.id.cancle_tv);
            View.OnClickListener confirmOnClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                }
            };
            View.OnClickListener cancelOnClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            };
            ok_tv.setOnClickListener(confirmOnClickListener);
            cancle_tv.setOnClickListener(cancelOnClickListener);
            dialog.setCanceledOnTouchOutside(true);
            if (!context.isFinishing()) {
                dialog.show();
            }

        }
    }
    // 版本更新提示
    public static void commonConfirmUpdateCancleDialog(Activity context, String msg, String ok_msg, String cancle_msg,
                                                       String isForceUpgrade,
                                                       final ConfirmListener confirmListener,
                                                       final CancelListener cancelListener) {
        final Dialog dialog;
        if (Utils.isFastDoubleClick()) {
        } else {
            // Built the same way as commonConfirmCancleDialog; only the cancelling rules below
            // differ.
            dialog = new Dialog(context, R.style.CustomDialog);
            // Reuses the cancel-confirm layout, so ok_msg and cancle_msg relabel the same two
            // buttons.
            dialog.setContentView(R.layout.dialog_common_cancle_confirm);

            TextView contentTV = (TextView) dialog.findViewById(R.id.dialog_content);

            if (!Utils.isEmpty(msg)) {
                contentTV.setText(msg);
            }
            TextView ok_tv = (TextView) dialog.findViewById(R.id.ok_tv);
            TextView cancle_tv = (TextView) dialog.findViewById(R.id.cancle_tv);
            if (!Utils.isEmpty(ok_msg)) {
                ok_tv.setText(ok_msg);
            }
            if (!Utils.isEmpty(cancle_msg)) {
                cancle_tv.setText(cancle_msg);
            }
            // setCanceledOnTouchOutside(true) also makes the dialog cancelable, so it comes first.
            dialog.setCanceledOnTouchOutside(true);
            // Only the exact string "1" stops back-press and outside-tap cancelling; null, empty or
            // other values leave it cancelable.
            if (!Utils.isEmpty(isForceUpgrade) && isForceUpgrade.equals("1")) {
                dialog.setCancelable(false);
            }
            View.OnClickListener confirmOnClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                }
            };
            View.OnClickListener cancelOnClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            };
            // When cancelling is off, these two buttons are the only way to close the dialog, and
            // both still dismiss it.
            ok_tv.setOnClickListener(confirmOnClickListener);
            cancle_tv.setOnClickListener(cancelOnClickListener);
            if (!context.isFinishing()) {
                dialog.show();
            }
        }
    }
}
