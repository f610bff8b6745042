/*
 * Simple tips dialog: showTips puts the text in, picks its alignment from the line count, and
 * shows the dialog. Tapping the confirm button, the root layout or outside the dialog closes it,
 * and the back key cancels it too.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melroro.R;

import ui.BaseDialog;

public class TipsDialog2 extends BaseDialog implements View.OnClickListener  {

    public TextView tipsText;
    public Button confirmButton;
    public RelativeLayout rootLayout;
    public Activity activity;

    public TipsDialog2(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_common_show_tips);
        setProperty(1, 1);
    }

    /**
     * 显示对话框
     * @param tips 对话框内容
     * */
    public void showTips(String tips) {
        tipsText.setText(tips);
        adjustGravity();
        show();
    }

    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        confirmButton = findViewById(R.id.button_click);
        tipsText = findViewById(R.id.textview_show_tips);
        rootLayout = findViewById(R.id.layout_root);
    }

    @Override
    public void onClick(View v) {
        if(v == null) {
            return;
        }
        int id = v.getId();
        // Taps on the root layout, not only on the button, close the dialog.
        if(id == R.id.button_click || id == R.id.layout_root) {
            dismiss();
        }
    }

    /**
     * 调整对齐方式
     * */
    public final void adjustGravity(){
        // Null or empty text keeps whatever gravity was set before.
        if(tipsText.getText()==null || TextUtils.isEmpty(tipsText.getText().toString())) {
            return;
        }
        // Tips that wrap to more than one line are left-aligned and vertically centered; a single
        // line is centered both ways.
        if(tipsText.getLineCount()>1) {
            tipsText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }else {
            tipsText.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }
}
