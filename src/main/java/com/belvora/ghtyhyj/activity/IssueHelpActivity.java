/*
 * Runs a feedback form with a suggestion box, a live character counter capped at 150 and a contact
 * box, under a white-on-blue toolbar. IssueHelpActivity_ViewBinding fills the annotated fields and
 * routes the back and commit buttons to onViewClicked. initWidget and initClick both read those
 * fields, so they depend on the binding having run first.
 */
package com.belvora.ghtyhyj.activity;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.ad.activity.BaseActivity;

public class IssueHelpActivity extends BaseActivity {
    @BindView(R.id.toolBar_onBack)
    ImageView mOnBack;
    @BindView(R.id.toolBar_title)
    TextView mTitle;
    @BindView(R.id.et_input_suggestion)
    EditText mEtInputSuggestion;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.et_input_contact)
    EditText mEtInputContact;
    /**
     * Looked up by hand in initWidget instead of being bound, so it is set only once initWidget
     * has run.
     */
    private Toolbar mToolLayout;

    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mOnBack.setImageResource(R.drawable.on_back_white);
        mTitle.setText("问题反馈");
        mTitle.setTextColor(Color.WHITE);
        mToolLayout = findViewById(R.id.toolBar);
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows lengths up to 150. Past that it keeps its last value and a
                // toast fires on every further change, so a paste that jumps from 100 to 200
                // characters leaves "100/150" on screen.
                int length = s.toString().length();
                if (length <= 150) {
                    mTvCount.setText(length + "/150");
                } else {
                    Toast.makeText(IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.toolBar_onBack, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Only the suggestion must be non-empty; the contact field may stay blank. A valid
                // submit shows a toast and clears both fields. Clearing the suggestion fires the
                // watcher, which resets the counter to "0/150".
                if (TextUtils.isEmpty(mEtInputSuggestion.getText().toString())) {
                    Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    mEtInputSuggestion.getText().clear();
                    mEtInputContact.getText().clear();
                }
                break;
            case R.id.toolBar_onBack:
                finish();
                break;
        }
    }
}
