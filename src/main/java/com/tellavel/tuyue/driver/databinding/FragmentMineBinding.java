/*
 * Fills three private text views with a TYUser's name, phone and car info, makes the avatar image
 * forward clicks to a MineFragment's selectAvatar, and exposes the other rows as fields. Each
 * variable has its own dirty bit, 0x1 for the fragment and 0x2 for the user, and 0x4 means refresh
 * everything. executeBindings tests each group of views against its own mask, so changing one
 * variable rewrites only the views that depend on it. The click listener is one cached object,
 * re-pointed at the current fragment on each pass that touches it.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.model.TYUser;
import com.tellavel.tuyue.driver.ui.fragment.MineFragment;

public class FragmentMineBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 to 9 are found by id; slots 1 to 4 (the avatar and the three texts) are found
        // through layout tags.
        sViewsWithIds.put(R.id.ll_mine_incom_list, 5);
        sViewsWithIds.put(R.id.ll_change_secret, 6);
        sViewsWithIds.put(R.id.view_check_new, 7);
        sViewsWithIds.put(R.id.ll_about_us, 8);
        sViewsWithIds.put(R.id.view_log_out, 9);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView imgUser;
    public final android.widget.LinearLayout llAboutUs;
    public final android.widget.LinearLayout llChangeSecret;
    public final android.widget.LinearLayout llMineIncomList;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    public final android.widget.LinearLayout viewCheckNew;
    public final android.widget.TextView viewLogOut;
    // variables
    private MineFragment mHandler;
    private TYUser mUserInfo;
    // listeners
    private OnClickListenerImpl mHandlerSelectAvatarAndroidViewViewOnClickListener;

    public FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots are returned; the tagged views in slots 1 to 4 and the root have their tags
        // cleared after collection.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imgUser = (android.widget.ImageView) bindings[1];
        this.imgUser.setTag(null);
        this.llAboutUs = (android.widget.LinearLayout) bindings[8];
        this.llChangeSecret = (android.widget.LinearLayout) bindings[6];
        this.llMineIncomList = (android.widget.LinearLayout) bindings[5];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.viewCheckNew = (android.widget.LinearLayout) bindings[7];
        this.viewLogOut = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Bit 0x4 passes both the 0x6 and the 0x5 tests, so the first pass writes the texts and
        // the avatar listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 1 routes to setHandler and id 7 to setUserInfo; other ids return false, and a value
        // of the wrong type throws ClassCastException.
        switch (variableId) {
            case 1 :
                setHandler((MineFragment) variable);
                break;
            case 7 :
                setUserInfo((TYUser) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setHandler(MineFragment Handler) {
        // Stores the fragment before raising bit 0x1, so the next pass re-points the avatar
        // listener at it.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setUserInfo(TYUser UserInfo) {
        // Bit 0x2 touches only the three text views, not the avatar listener.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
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
            // Copying and then clearing the flags under the lock keeps setter calls made during
            // this pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineFragment handler = mHandler;
        TYUser userInfo = mUserInfo;
        java.lang.String userInfoName = null;
        java.lang.String userInfoPhone = null;
        java.lang.String userInfoCarInfo = null;

        // 0x6 is the user bit 0x2 plus the full-refresh bit 0x4. Example: after setUserInfo(user)
        // alone the flags are 0x2, so this block runs and the 0x5 block below is skipped. A null
        // user writes null to all three views.
        if ((dirtyFlags & 0x6L) != 0) {
            if (userInfo != null) {
                userInfoName = userInfo.getName();
                userInfoPhone = userInfo.getPhone();
                userInfoCarInfo = userInfo.getCarInfo();
            }
            TextViewBindingAdapter.setText(this.mboundView2, userInfoName);
            TextViewBindingAdapter.setText(this.mboundView3, userInfoPhone);
            TextViewBindingAdapter.setText(this.mboundView4, userInfoCarInfo);
        }

        // 0x5 is the handler bit 0x1 plus the full-refresh bit 0x4. A null handler clears the
        // avatar listener; otherwise the cached listener is created once and pointed at the
        // handler.
        if ((dirtyFlags & 0x5L) != 0) {
            this.imgUser.setOnClickListener(((handler) == null) ? null : (((mHandlerSelectAvatarAndroidViewViewOnClickListener == null) ? (mHandlerSelectAvatarAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerSelectAvatarAndroidViewViewOnClickListener).setValue(handler)));
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private MineFragment value;
        public OnClickListenerImpl setValue(MineFragment value) {
            this.value = value;
            // A null return lets executeBindings hand the result straight to setOnClickListener,
            // which then clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only for a non-null fragment, so value is set
            // before any click arrives.
            this.value.selectAvatar(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentMineBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root with a different or null tag throws RuntimeException before construction.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
}
