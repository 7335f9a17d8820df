/*
 * Shows a dialog explaining why the app needs permissions, which the user cannot dismiss with back
 * or an outside tap. The tag chooses the text: 0 shows both lines as laid out, 1 only the storage
 * line and 2 only the phone line. toShow stores the permissions and request code and then shows
 * the dialog. btn_shar asks for those permissions through ActivityCompat, so the activity's
 * permission-result callback receives them under that code. btn_set opens the app's system
 * settings page and finishes the activity.
 */
package com.drateza.booksecher.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.drateza.booksecher.R;

public class PermissionsDialog extends Dialog {

    public Activity context;
    TextView tv_content1;
    TextView tv_content2;
    TextView btn_shar;
    TextView btn_set;
    View view;
    String[] permissions;
    int mRequestCode;

    public PermissionsDialog(final Activity context, int tag) {
        super(context, R.style.AlertDialogStyle);
        this.context=context;
        view = getLayoutInflater().inflate(R.layout.dialog_permissions, null);
        tv_content1 = view.findViewById(R.id.tv_content1);
        tv_content2 = view.findViewById(R.id.tv_content2);
        btn_shar = view.findViewById(R.id.btn_shar);
        btn_set = view.findViewById(R.id.btn_set);

        // A tag other than 0 to 2 leaves the layout's default visibility and text.
        switch(tag){
            case 0:
                tv_content1.setVisibility(View.VISIBLE);
                tv_content2.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_content1.setVisibility(View.VISIBLE);
                tv_content2.setVisibility(View.GONE);
                tv_content1.setText("存储权限（用于保存设置，缓存等数据）");
                break;
            case 2:
                tv_content1.setVisibility(View.GONE);
                tv_content2.setVisibility(View.VISIBLE);
                tv_content2.setText("电话权限（用于保证分享功能的正常使用）");
                break;

        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);

        btn_shar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // permissions and mRequestCode are set only by toShow, so the dialog should be
                // opened through toShow rather than plain show().
                ActivityCompat.requestPermissions(context, permissions, mRequestCode);
                dismiss();

            }
        });
        btn_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = context.getPackageName();
                // The dialog is closed before leaving the app, and the activity is then finished,
                // so the user returns to a fresh start after changing the settings.
                cancel();
                Uri packageURI = Uri.parse("package:" + packageName);
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                context.startActivity(intent);
                context.finish();
            }
        });
    }

    public void toShow(int tag, String[] permissions, int mRequestCode){
        this.permissions=permissions;
        this.mRequestCode=mRequestCode;
        show();
    }

}
