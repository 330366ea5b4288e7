/*
 * Shows the app's toasts and dialogs through static helpers. toast reuses one static Toast and
 * gives it a freshly inflated icon-and-text view. SuccessDialog, ErrorDialog, InfoDialog and
 * connectDialog each set up one of three chainable wrappers and show it. loadDialog and
 * loadSearchDialog keep their dialog in a static slot and close the previous one first, so this
 * class holds at most one of each kind, and dismiss and dismissSearch close them from anywhere.
 */
package com.garsaza.markbase.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garsaza.markbase.R;

public class AlertDialogUtils {
    /**
     * Loading dialog from loadDialog, null when none is held; the dialog fields inside the nested
     * classes are separate instance fields that shadow this one.
     */
    private static Dialog dialog;
    /**
     * Search dialog from loadSearchDialog, set and cleared only by it and dismissSearch.
     */
    private static Dialog dialogSearch;
    /**
     * One Toast is reused for every call, so a new call replaces the one on screen instead of
     * queueing behind it. It and its view are built with the application's context, so it keeps no screen.
     */
    private static Toast toast;
    /**
     * Type keys for toast and the setType methods; any other value leaves the icon as the layout
     * defines it, since those switches have no default branch.
     */
    public static final String TYPE_SUCCESS = "success";
    public static final String TYPE_INFO = "info";
    public static final String TYPE_ERROR = "error";
    /**
     * Aliases of the Toast durations, for toast's time argument.
     */
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    /**
     * Callbacks receive the wrapper, so a handler can call dismiss() on it.
     */
    public interface OnCustomizeDialogClickListener {
        public void onClick(CustomizeDialog dialog);
    }

    public interface OnCustomizeOneButtonDialogClickListener {
        public void onClick(CustomizeDialogWithOneButton dialog);
    }

    public interface OnConnectDialogClickListener {
        public void onClick(ConnectDialog dialog);
    }

    public interface OnChangeRemarkListener{
        public void onClick(String name);
    }

    /**
     * A new view is inflated from the application context on every call and swapped into the
     * shared Toast, so only the icon and text change between calls. type must not be null, because
     * a switch on a null String throws NullPointerException.
     */
    public static void toast(Context context, String type, int time, String content) {
        View v = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast, null);
        TextView tvContent = v.findViewById(R.id.tv_toast_content);
        ImageView ivIcon = v.findViewById(R.id.iv_toast_icon);
        
        tvContent.setText(content);
        switch (type){
            case TYPE_SUCCESS:
                ivIcon.setBackgroundResource(R.mipmap.icon_success);
                break;
            case TYPE_INFO:
                ivIcon.setBackgroundResource(R.mipmap.icon_info);
                break;
            case TYPE_ERROR:
                ivIcon.setBackgroundResource(R.mipmap.icon_error);
                break;
        }
        
        // Created on first use and kept for the life of the process; each later call only
        // reconfigures it.
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(time);
        toast.setView(v);
        toast.show();
    }

    /**
     * No cancel button. The listener replaces the built-in close on OK, so it must call
     * dialog.dismiss() itself or the dialog stays open.
     */
    public static void SuccessDialog(Context context, String content, OnCustomizeDialogClickListener listener) {
        new CustomizeDialog(context)
                .setType(TYPE_SUCCESS)
                .setContent(content)
                .isShowCancel(false)
                .setOnConfirmClickListener(listener)
                .show();
    }

    /**
     * With no listener, OK keeps the constructor's handler and simply closes the dialog.
     */
    public static void ErrorDialog(Context context, String content) {
        new CustomizeDialog(context)
                .setType(TYPE_ERROR)
                .setContent(content)
                .isShowCancel(false)
                .show();
    }

    /**
     * Cancel stays visible and still just closes; OK runs the listener, which has to dismiss the
     * dialog itself.
     */
    public static void InfoDialog(Context context, String content, OnCustomizeDialogClickListener listener) {
        new CustomizeDialog(context)
                .setType(TYPE_INFO)
                .setContent(content)
                .setOnConfirmClickListener(listener)
                .show();
    }

    /**
     * The one-button wrapper ignores the type, and the listener replaces OK's close.
     */
    public static void InfoDialogWithOneButton(Context context, String content, OnCustomizeOneButtonDialogClickListener listener) {
        new CustomizeDialogWithOneButton(context)
                .setType(TYPE_INFO)
                .setContent(content)
                .setOnConfirmClickListener(listener)
                .show();
    }

    /**
     * The title stays as the layout defines it, and cancel keeps its default close.
     */
    public static void connectDialog(Context context, String content,OnConnectDialogClickListener listener) {
        new ConnectDialog(context)
                .setType(TYPE_INFO)
                .setContent(content)
                .setOnConfirmClickListener(listener)
                .show();
    }

    public static void connectDialog(Context context,String title , String content,OnConnectDialogClickListener listener) {
        new ConnectDialog(context)
                .setType(TYPE_INFO)
                .setTitle(title)
                .setContent(content)
                .setOnConfirmClickListener(listener)
                .show();
    }

    /**
     * Both buttons run caller code, so each listener is responsible for dismissing.
     */
    public static void connectDialog(Context context,String title , String content,OnConnectDialogClickListener listener,OnConnectDialogClickListener cancelListener) {
        new ConnectDialog(context)
                .setType(TYPE_INFO)
                .setTitle(title)
                .setContent(content)
                .setOnCancelClickListener(cancelListener)
                .setOnConfirmClickListener(listener)
                .show();
    }

    /**
     * Neither button closes the dialog unless its listener calls dismiss().
     */
    public static void InfoDialog(Context context, String content, OnCustomizeDialogClickListener listener, OnCustomizeDialogClickListener cancelListener) {
        new CustomizeDialog(context)
                .setType(TYPE_INFO)
                .setContent(content)
                .setOnConfirmClickListener(listener)
                .setOnCancelClickListener(cancelListener)
                .show();
    }

    /**
     * Wraps an AlertDialog whose window shows the inflated dialog layout. The constructor wires
     * both buttons to close the dialog, and the setOn...ClickListener methods replace those
     * handlers. Each setter returns this, so calls chain before show().
     */
    public static class CustomizeDialog {
        private View view;
        private Dialog dialog;
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_cancel;
        private TextView tv_ok;
        private View vLine;

        public CustomizeDialog(Context context) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
            iv_icon = view.findViewById(R.id.iv_dialog_icon);
            tv_title = view.findViewById(R.id.tv_dialog_title);
            tv_cancel = view.findViewById(R.id.tv_dialog_cancel);
            vLine = view.findViewById(R.id.v_dialog_line);
            // Default handler: close the dialog and drop it, after which the wrapper cannot be
            // shown again.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            tv_ok = view.findViewById(R.id.tv_dialog_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            tv_content = view.findViewById(R.id.tv_dialog_content);
            // Created but not shown; the content view is attached in show().
            dialog = new AlertDialog.Builder(context).create();
        }

        

        /**
         * The custom view goes in after show(), because an AlertDialog installs its own content
         * when it is first shown and would otherwise replace this view.
         */
        public void show() {
            dialog.show();
            dialog.getWindow().setContentView(view);
        }

        /**
         * dialog becomes null, so a later show() or dismiss() on this wrapper throws
         * NullPointerException; build a new wrapper instead.
         */
        public void dismiss() {
            dialog.dismiss();
            dialog = null;
        }
        
        public CustomizeDialog setTitle(String title) {
            this.tv_title.setText(title);
            return this;
        }

        /**
         * Same mapping as toast: a null type throws, and an unknown type leaves the layout's icon.
         */
        public CustomizeDialog setType(String type){
            switch (type){
                case TYPE_SUCCESS:
                    iv_icon.setBackgroundResource(R.mipmap.icon_success);
                    break;
                case TYPE_INFO:
                    iv_icon.setBackgroundResource(R.mipmap.icon_info);
                    break;
                case TYPE_ERROR:
                    iv_icon.setBackgroundResource(R.mipmap.icon_error);
                    break;
            }
            return this;
        }
        
        public CustomizeDialog setContent(String content) {
            this.tv_content.setText(content);
            return this;
        }
        
        /**
         * false hides the cancel button and its divider line; true changes nothing, so it cannot
         * bring back a hidden button.
         */
        public CustomizeDialog isShowCancel(boolean isShow) {
            if (!isShow) {
                tv_cancel.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
            }
            return this;
        }
        
        public CustomizeDialog setCancelText(String cancelText) {
            this.tv_cancel.setText(cancelText);
            return this;
        }
        
        /**
         * Replaces the default close handler; the listener is called without a null check, so a
         * null listener makes a tap throw.
         */
        public CustomizeDialog setOnCancelClickListener(final OnCustomizeDialogClickListener listener) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(CustomizeDialog.this);
                }
            });
            return this;
        }
        
        /**
         * Hides only OK and leaves the divider, unlike isShowCancel.
         */
        public CustomizeDialog isShowConfirm(boolean isShow) {
            if (!isShow) {
                tv_ok.setVisibility(View.GONE);
            }
            return this;
        }
        
        public CustomizeDialog setConfirmText(String okText) {
            this.tv_ok.setText(okText);
            return this;
        }
        
        /**
         * Replaces the close-on-OK handler; the callback gets this wrapper so it can dismiss it.
         */
        public CustomizeDialog setOnConfirmClickListener(final OnCustomizeDialogClickListener listener) {
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(CustomizeDialog.this);
                }
            });
            return this;
        }
    }

    /**
     * Same builder shape on the one-button layout. Touching outside does not close it, and the
     * cancel view found here gets no default handler, so tapping it does nothing until
     * setOnCancelClickListener is called.
     */
    public static class CustomizeDialogWithOneButton{
        private View view;
        private Dialog dialog;
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_cancel;
        private TextView tv_ok;

        public CustomizeDialogWithOneButton(Context context){
            view = LayoutInflater.from(context).inflate(R.layout.one_button_dailog, null);
            tv_title = view.findViewById(R.id.tv_dialog_title);
            tv_ok = view.findViewById(R.id.tv_dialog_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            tv_content = view.findViewById(R.id.tv_dialog_content);
            tv_cancel = view.findViewById(R.id.tv_dialog_cancel);
            dialog = new AlertDialog.Builder(context).create();
            dialog.setCanceledOnTouchOutside(false);
        }

        public void show() {
            dialog.show();
            dialog.getWindow().setContentView(view);
        }

        public void dismiss() {
            dialog.dismiss();
            dialog = null;
        }

        public CustomizeDialogWithOneButton setTitle(String title) {
            this.tv_title.setText(title);
            return this;
        }

        // This layout has no icon, so the type is ignored.
        public CustomizeDialogWithOneButton setType(String type){
            return this;
        }

        public CustomizeDialogWithOneButton setContent(String content) {
            this.tv_content.setText(content);
            return this;
        }

        /**
         * Hides only the cancel view; this wrapper has no divider to hide.
         */
        public CustomizeDialogWithOneButton isShowCancel(boolean isShow) {
            if (!isShow) {
                tv_cancel.setVisibility(View.GONE);
            }
            return this;
        }

        public CustomizeDialogWithOneButton setCancelText(String cancelText) {
            this.tv_cancel.setText(cancelText);
            return this;
        }

        public CustomizeDialogWithOneButton setOnCancelClickListener(final OnCustomizeOneButtonDialogClickListener listener) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(CustomizeDialogWithOneButton.this);
                }
            });
            return this;
        }

        public CustomizeDialogWithOneButton isShowConfirm(boolean isShow) {
            if (!isShow) {
                tv_ok.setVisibility(View.GONE);
            }
            return this;
        }

        public CustomizeDialogWithOneButton setConfirmText(String okText) {
            this.tv_ok.setText(okText);
            return this;
        }

        public CustomizeDialogWithOneButton setOnConfirmClickListener(final OnCustomizeOneButtonDialogClickListener listener) {
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(CustomizeDialogWithOneButton.this);
                }
            });
            return this;
        }
    }

    /**
     * Builder for the connect layout: by default both buttons close the dialog, and touching
     * outside does not.
     */
    public static class ConnectDialog{
        private View view;
        private Dialog dialog;
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_cancel;
        private TextView tv_ok;

        public ConnectDialog(Context context){
            view = LayoutInflater.from(context).inflate(R.layout.dailog_connect, null);
            tv_title = view.findViewById(R.id.tv_dialog_title);
            tv_ok = view.findViewById(R.id.tv_dialog_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            tv_cancel = view.findViewById(R.id.tv_dialog_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = null;
                }
            });
            tv_content = view.findViewById(R.id.tv_dialog_content);
            dialog = new AlertDialog.Builder(context).create();
            dialog.setCanceledOnTouchOutside(false);
        }

        public void show() {
            dialog.show();
            dialog.getWindow().setContentView(view);
        }

        public void dismiss() {
            dialog.dismiss();
            dialog = null;
        }

        public ConnectDialog setTitle(String title) {
            this.tv_title.setText(title);
            return this;
        }

        // This layout has no icon, so the type is ignored.
        public ConnectDialog setType(String type){
            return this;
        }

        public ConnectDialog setContent(String content) {
            this.tv_content.setText(content);
            return this;
        }

        public ConnectDialog isShowCancel(boolean isShow) {
            if (!isShow) {
                tv_cancel.setVisibility(View.GONE);
            }
            return this;
        }

        public ConnectDialog setCancelText(String cancelText) {
            this.tv_cancel.setText(cancelText);
            return this;
        }

        /**
         * Same replacement rule as in CustomizeDialog: the default close is lost.
         */
        public ConnectDialog setOnCancelClickListener(final OnConnectDialogClickListener listener) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(ConnectDialog.this);
                }
            });
            return this;
        }

        public ConnectDialog isShowConfirm(boolean isShow) {
            if (!isShow) {
                tv_ok.setVisibility(View.GONE);
            }
            return this;
        }

        public ConnectDialog setConfirmText(String okText) {
            this.tv_ok.setText(okText);
            return this;
        }

        public ConnectDialog setOnConfirmClickListener(final OnConnectDialogClickListener listener) {
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(ConnectDialog.this);
                }
            });
            return this;
        }
    }

    /**
     * Closes any loading dialog this class still holds before building the new one, so repeated
     * calls never stack. The back key closes it but an outside touch does not. The spinner
     * animation starts on the image before the dialog is shown.
     */
    public static void loadDialog(Context context, String msg) {
        dismiss();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        LinearLayout layout = view.findViewById(R.id.dialog_view);
        ImageView imageView = view.findViewById(R.id.img);
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
        imageView.startAnimation(animation);
        tipTextView.setText(msg);
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // FILL_PARENT is the older name for MATCH_PARENT, so the layout fills the dialog window.
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        dialog.show();
    }

    /**
     * Also clears the static slot, so a second call does nothing.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Closes the previous search dialog first, and because dismissing fires a dialog's
     * OnDismissListener, the listener from the earlier call runs at that point. With isSpecialWifi
     * the search and waiting tips are shown, and the tip text is the connect_special_wifi string
     * formatted with wifiName. Otherwise the waiting tip is hidden and the search tip keeps the
     * visibility its layout gives it.
     */
    public static void loadSearchDialog(Context context, String msg,boolean isSpecialWifi, DialogInterface.OnDismissListener listener,String wifiName) {
        dismissSearch();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading2, null);
        LinearLayout layout = view.findViewById(R.id.dialog_view);
        LinearLayout searchTip = view.findViewById(R.id.search_tip);
        RelativeLayout waitingTip = view.findViewById(R.id.waiting_tip);
        if (isSpecialWifi){
            searchTip.setVisibility(View.VISIBLE);
        }

        ImageView imageView = view.findViewById(R.id.img);
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        tipTextView.setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
        imageView.startAnimation(animation);
        tipTextView.setText(msg);
        if (!isSpecialWifi){
            waitingTip.setVisibility(View.GONE);
        }else{
            waitingTip.setVisibility(View.VISIBLE);
            TextView tip = view.findViewById(R.id.tip_text);
            tip.setVisibility(View.VISIBLE);
            tip.setText(String.format(context.getResources().getString(R.string.connect_special_wifi),wifiName));
        }
        dialogSearch = new Dialog(context, R.style.loading_dialog2);
        dialogSearch.setCancelable(true);
        dialogSearch.setCanceledOnTouchOutside(false);
        // Set before show(), so every way of closing, the back key and dismissSearch included,
        // reaches the listener.
        dialogSearch.setOnDismissListener(listener);
        dialogSearch.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        dialogSearch.show();
        // After show(), the window is widened to the full screen width and the decor padding is
        // removed, so the layout spans edge to edge.
        Window dialogWindow = dialogSearch.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * hide() then dismiss(), and dismiss fires the listener passed to loadSearchDialog. Nulling
     * the slot makes a repeat call do nothing.
     */
    public static void dismissSearch() {
        if (dialogSearch != null) {
            dialogSearch.hide();
            dialogSearch.dismiss();
            dialogSearch = null;
        }
    }
}
