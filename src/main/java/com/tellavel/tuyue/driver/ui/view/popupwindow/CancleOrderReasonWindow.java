/*
 * Popup for choosing an order-cancel reason. Clicking one of three reason rows checks its radio
 * button and stores that reason's string. Cancel closes the popup. Commit appends the remark text
 * in parentheses and passes the result to the choose-result listener before closing. It is built
 * with no extra arguments, so the base treats it as cancelable.
 */
package com.tellavel.tuyue.driver.ui.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.utils.CommonUtils;

public class CancleOrderReasonWindow extends BasePopupWindow {

    private View llReason1Area;
    private View llReason2Area;
    private View llReason3Area;
    private RadioButton rbReason1;
    private RadioButton rbReason2;
    private RadioButton rbReason3;
    private EditText etRemark;
    private View tvCancleBtn;
    private View tvCommitBtn;
    /**
     * Assigned after the base constructor has run initViews; that is harmless because only the
     * click handlers write it. With no row picked, commit sends just the remark part.
     */
    private String reasonStr = "";

    public CancleOrderReasonWindow(View rootView, Context ctx) {
        super(rootView, ctx);
    }

    @Override
    int getLayoutID() {
        return R.layout.order_cancle_popwindow;
    }

    @Override
    void initViews(View baseView, Object... args) {

        // Whole rows are clickable, so a tap anywhere on a row selects that reason.
        llReason1Area = baseView.findViewById(R.id.ll_reason1_area);
        llReason2Area = baseView.findViewById(R.id.ll_reason2_area);
        llReason3Area = baseView.findViewById(R.id.ll_reason3_area);
        rbReason1 = (RadioButton) baseView.findViewById(R.id.rb_reason1);
        rbReason2 = (RadioButton) baseView.findViewById(R.id.rb_reason2);
        rbReason3 = (RadioButton) baseView.findViewById(R.id.rb_reason3);
        etRemark = (EditText) baseView.findViewById(R.id.et_remark);
        tvCancleBtn = baseView.findViewById(R.id.tv_cancle_btn);
        tvCommitBtn = baseView.findViewById(R.id.tv_commit_btn);

        initListener();
    }

    private void initListener() {
        llReason1Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks this button and stores its reason; a later row click replaces the stored
                // string.
                rbReason1.setChecked(true);
                reasonStr = CommonUtils.getString(R.string.reason1);
            }
        });

        llReason2Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbReason2.setChecked(true);
                reasonStr = CommonUtils.getString(R.string.reason2);
            }
        });

        llReason3Area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbReason3.setChecked(true);
                reasonStr = CommonUtils.getString(R.string.reason3);
            }
        });

        tvCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: reason "X" with remark "abc" gives "X  (abc)", and an empty remark
                // gives "X  ()". The string is appended in place, so a second commit without a new
                // row click adds another remark.
                reasonStr += "  (" + etRemark.getText() + ")";
                // Needs setChooseResultListener called first; the text goes out as the single
                // vararg.
                mChooseResultListener.onSelected(reasonStr);
                dismiss();
            }
        });

    }

    @Override
    int getWitdh() {
        // The popup width wraps its content.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
