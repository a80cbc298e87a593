/*
 * Lets a user change their password by entering the old one and the new one twice. One shared text
 * watcher re-checks the submit button's state after every edit to any of the three fields. The
 * click handler validates again before asking the presenter to reset the password. The
 * view-interface getters supply the stored user name, both passwords from the fields and an empty
 * code. Success shows a toast and closes the screen; errors are shown as toasts.
 */
package com.client.defaults.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.client.defaults.R;
import com.client.defaults.base.DefaultBaseActivity;
import com.client.defaults.presenter.ResetPwdPresenter;
import com.client.defaults.viewInterface.IResetPwdView;
import com.client.lib.base.BasePresenter;
import com.client.lib.data.AndroidExtKt;
import com.client.lib.data.AppHelperKt;
import com.client.lib.settings.AppConstants;

public class ResetPwdActivity extends DefaultBaseActivity implements IResetPwdView {


    /**
     * A single watcher instance is attached to all three fields, so an edit in any of them
     * re-evaluates the whole button state.
     */
    @NotNull
    private final PwdTextWatcher textWatcher = new PwdTextWatcher();

    @Override
    @NotNull
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @NotNull
    protected ResetPwdPresenter newPresenter() {
        return new ResetPwdPresenter();
    }

    /**
     * The cast holds because createPresenter returns the ResetPwdPresenter built by newPresenter.
     */
    public static final ResetPwdPresenter getPresenter(ResetPwdActivity resetPwdActivity) {
        return (ResetPwdPresenter) resetPwdActivity.getMPresenter();
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_reset_pwd);
        DefaultBaseActivity.setToolbarBack$default(this, "修改密码", 0, 0, 0, false, 30, null);
        findViewById(R.id.btnPwdSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText etOldPwd = findViewById(R.id.etOldPwd);
                // The three non-empty checks are nested, so an empty value in any field falls
                // through to the single empty-password toast at the end.
                if (AndroidExtKt.getValue(etOldPwd).length() != 0) {
                    EditText etNewPwd = findViewById(R.id.etNewPwd);
                    if (AndroidExtKt.getValue(etNewPwd).length() != 0) {
                        EditText etNewPwdAgain = findViewById(R.id.etNewPwdAgain);
                        if (AndroidExtKt.getValue(etNewPwdAgain).length() != 0) {
                            String value = AndroidExtKt.getValue(etNewPwdAgain);
                            // This compares content, while the button state only compares lengths,
                            // so "abcdefgh" against "abcdefgX" enables the button but is rejected
                            // here.
                            if (!value.equals(AndroidExtKt.getValue(etNewPwd))) {
                                AppHelperKt.showToast(ResetPwdActivity.this, "两次输入的密码不同！");
                                return;
                            }
                            // A length of 8 passes and 7 is rejected, matching the threshold that
                            // resetBtn uses.
                            if (AndroidExtKt.getValue(etNewPwdAgain).length() < 8) {
                                AppHelperKt.showToast(ResetPwdActivity.this, "密码至少要8位！");
                                return;
                            }
                            // Once all checks pass, the presenter takes over the reset; the field
                            // values are exposed through the getters below.
                            getPresenter(ResetPwdActivity.this).resetPwdByOld();
                            return;
                        }
                    }
                }
                AppHelperKt.showToast(ResetPwdActivity.this, "密码不能为空");
            }
        });
        ((EditText) findViewById(R.id.etOldPwd)).addTextChangedListener(this.textWatcher);
        ((EditText) findViewById(R.id.etNewPwd)).addTextChangedListener(this.textWatcher);
        ((EditText) findViewById(R.id.etNewPwdAgain)).addTextChangedListener(this.textWatcher);
    }

    @Override
    @NotNull
    public String getUserName() {
        return AppConstants.preferences.getUserName();
    }

    @Override
    @NotNull
    public String getOldPassword() {
        EditText etOldPwd = findViewById(R.id.etOldPwd);
        return AndroidExtKt.getValue(etOldPwd);
    }

    @Override
    @NotNull
    public String getCode() {
        // No code is entered on this screen, so the reset by old password gets an empty string.
        return "";
    }

    @Override
    @NotNull
    public String getPassword() {
        EditText etNewPwd = findViewById(R.id.etNewPwd);
        return AndroidExtKt.getValue(etNewPwd);
    }

    @Override
    public void onResetPwdSuccess() {
        AppHelperKt.showToast(this, "修改成功");
        // The activity closes only on success; after an error the user stays on the screen and can
        // correct the fields.
        finish();
    }

    @Override
    public void showError(@NotNull String msg) {
        AppHelperKt.showToast(this, msg);
    }

    // Enables the submit button only when the old password is filled in and the new
    // password has at least 8 characters and the same length as its repetition.
    private final void resetBtn() {
        EditText etOldPwd = findViewById(R.id.etOldPwd);
        if (!AndroidExtKt.isEmptyValue(etOldPwd)) {
            EditText etNewPwd = findViewById(R.id.etNewPwd);
            if (!AndroidExtKt.isEmptyValue(etNewPwd)) {
                int newPwdLength = AndroidExtKt.getValue(etNewPwd).length();
                EditText etNewPwdAgain = findViewById(R.id.etNewPwdAgain);
                // Only the lengths are compared here; whether the two new passwords actually match
                // is checked on click.
                if (newPwdLength == AndroidExtKt.getValue(etNewPwdAgain).length()) {
                    if (AndroidExtKt.getValue(etNewPwd).length() >= 8) {
                        Button btnPwdSet = findViewById(R.id.btnPwdSet);
                        btnPwdSet.setEnabled(true);
                        btnPwdSet.setClickable(true);
                        btnPwdSet.setBackground(getResources().getDrawable(R.drawable.shape_circle_btn_blue));
                        return;
                    }
                }
            }
        }
        // Any failed check above reaches this branch, which disables the button and switches it to
        // the gray background.
        Button btnPwdSet = findViewById(R.id.btnPwdSet);
        btnPwdSet.setEnabled(false);
        btnPwdSet.setClickable(false);
        btnPwdSet.setBackground(getResources().getDrawable(R.drawable.shape_circle_btn_gray));
    }

    /**
     * Static bridge that lets the inner watcher trigger the private button update.
     */
    public static final void refreshSubmitState(ResetPwdActivity resetPwdActivity) {
        resetPwdActivity.resetBtn();
    }

    private class PwdTextWatcher implements TextWatcher {
        public PwdTextWatcher() {
        }

        @Override
        public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(@Nullable Editable s) {
            // Runs once the field's text has changed, so resetBtn reads the updated values.
            refreshSubmitState(ResetPwdActivity.this);
        }
    }
}
