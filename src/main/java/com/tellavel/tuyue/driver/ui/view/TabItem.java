/*
 * Radio-button tab that shows an icon-font glyph above its text. The glyph is tinted with the
 * primary color when checked and gray otherwise, at a small or medium size. setDrawableTop,
 * setIsBig and checked-state changes each rebuild the drawable, so the tint follows the checked
 * state.
 */
package com.tellavel.tuyue.driver.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.mikepenz.iconics.IconicsDrawable;
import com.tellavel.tuyue.driver.R;

public class TabItem extends RadioButton {
    /**
     * Icon-font name; stays null until setDrawableTop is called.
     */
    private String mIconName;
    private boolean mIsBig = false;

    public TabItem(Context context) {
        super(context);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TabItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setDrawableTop(String str) {
        mIconName = str;
        setSuitDrawable();
    }

    public void setIsBig(boolean isBig) {
        mIsBig = isBig;
        setSuitDrawable();
    }

    /**
     * Creates a new IconicsDrawable on each call rather than re-tinting the old one.
     */
    private void setSuitDrawable() {
        int size;
        if (mIsBig) {
            // size holds a dimension resource ID, which sizeRes resolves to pixels.
            size = R.dimen.icon_medium;
        } else {
            size = R.dimen.icon_small;
        }

        if(isChecked()){
            setCompoundDrawables(null, new IconicsDrawable(getContext(), mIconName).colorRes(R.color.colorPrimary)
                    .sizeRes(size), null, null);
        }else{
            setCompoundDrawables(null, new IconicsDrawable(getContext(), mIconName).colorRes(R.color.icon_gray)
                    .sizeRes(size), null, null);
        }



    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Skips the rebuild while no icon name is set, since setChecked can run before
        // setDrawableTop.
        if (mIconName != null) {
            setSuitDrawable();
        }
    }
}
