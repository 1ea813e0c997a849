// Stand-in for zbar's camera scanner (not served): the code is typed and confirmed instead of scanned.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Returns RESULT_OK with the code in the String extra "result"; back gives RESULT_CANCELED.
 */
public class CaptureActivity extends Activity implements View.OnClickListener {
    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("输入卡券号");
        title.setTextSize(18);
        root.addView(title);
        code = new EditText(this);
        code.setHint("卡券号");
        code.setSingleLine(true);
        root.addView(code, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(this);
        root.addView(confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        String result = code.getText().toString().trim();
        if (TextUtils.isEmpty(result)) {
            code.setError("请输入卡券号");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }
}
