/*
 * Shows an UpdateModel's version, prefixed with "V", and its contents in two private text views,
 * and exposes two further text views as public fields. setUpdateInfo stores the model, raises bit
 * 0x1 and schedules a rebind. executeBindings reads both values and writes them when that bit or
 * the full-refresh bit 0x2 is set.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.model.UpdateModel;

public class ActivityUpdateDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers in the mapBindings array: tvUpdate is read from slot 3 and tvCancle from
        // slot 4.
        sViewsWithIds.put(R.id.tv_update, 3);
        sViewsWithIds.put(R.id.tv_cancle, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    public final android.widget.TextView tvCancle;
    public final android.widget.TextView tvUpdate;
    // variables
    private UpdateModel mUpdateInfo;

    public ActivityUpdateDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, 1 and 2 are the tagged text views that executeBindings fills
        // (their tags are cleared), and 3 and 4 are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCancle = (android.widget.TextView) bindings[4];
        this.tvUpdate = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Sets only the full-refresh bit 0x2, which passes the 0x3 test in executeBindings, so
        // both texts are written on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted; any other id returns false, and a value for id 6 that is not an
        // UpdateModel throws ClassCastException.
        switch (variableId) {
            case 6 :
                setUpdateInfo((UpdateModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setUpdateInfo(UpdateModel UpdateInfo) {
        // The model is stored before bit 0x1 is raised, so the scheduled pass reads the new model.
        this.mUpdateInfo = UpdateInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A snapshot taken under the lock means a setUpdateInfo call during this pass raises
            // its bit again and causes a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpdateModel updateInfo = mUpdateInfo;
        java.lang.String updateInfoVersion = null;
        java.lang.String updateInfoContents = null;

        // 0x3 covers the model bit 0x1 and the full-refresh bit 0x2. With a null model both locals
        // stay null and null goes to both views. Example: a version of 2.1 displays as "V2.1", and
        // a null version displays as "Vnull" because of string concatenation.
        if ((dirtyFlags & 0x3L) != 0) {
            if (updateInfo != null) {
                updateInfoVersion = "V" + updateInfo.getCurrent_version();
                updateInfoContents = updateInfo.getContents();
            }
            TextViewBindingAdapter.setText(this.mboundView1, updateInfoVersion);
            TextViewBindingAdapter.setText(this.mboundView2, updateInfoContents);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityUpdateDetailBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root with a different or null tag throws RuntimeException rather than being bound.
        if (!"layout/activity_update_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdateDetailBinding(bindingComponent, view);
    }
}
