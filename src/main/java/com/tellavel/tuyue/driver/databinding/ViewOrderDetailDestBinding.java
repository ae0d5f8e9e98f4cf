/*
 * Fills the order-detail destination layout from a TripBean: the status label, the formatted order
 * number, the use time and the start and destination places. setTrip stores the trip, sets dirty
 * bit 0x1 and requests a rebind; executeBindings then snapshots and clears the bits and writes all
 * five texts, using null text when no trip is set. No listener is attached and no field inside the
 * trip is observed, so only setTrip or invalidateAll cause a refresh. The static inflate and bind
 * methods reach the constructor only after the root view's layout tag is checked.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.model.OrderStatusType;

public class ViewOrderDetailDestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means no view is looked up by resource id; every one is found through its binding
        // tag.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.LinearLayout llDest;
    private final android.widget.TextView mboundView1;
    /**
     * These container fields, like mboundView3, 4, 6, 7, 9 and 12, are kept only so their lookup
     * tags can be cleared; no value is ever written to them.
     */
    private final android.widget.LinearLayout mboundView10;
    private final android.widget.FrameLayout mboundView12;
    private final android.widget.FrameLayout mboundView3;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.FrameLayout mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.FrameLayout mboundView9;
    // variables
    private com.tellavel.tuyue.driver.model.TripBean mTrip;
    public final android.widget.TextView tvDestPos;
    public final android.widget.TextView tvOrderId;
    public final android.widget.TextView tvOrderTime;
    public final android.widget.TextView tvStartPos;

    /**
     * 0x1 marks a new trip and 0x2 a full invalidation. The initial -1 keeps the binding pending
     * until the constructor resets the value to 2.
     */
    private long mDirtyFlags = -1;

    public ViewOrderDetailDestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots, 0 to 12: the root is in slot 0, and the bound texts are in slots 1, 2, 5, 8
        // and 11.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.llDest = (android.widget.LinearLayout) bindings[0];
        this.llDest.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvDestPos = (android.widget.TextView) bindings[11];
        this.tvDestPos.setTag(null);
        this.tvOrderId = (android.widget.TextView) bindings[2];
        this.tvOrderId.setTag(null);
        this.tvOrderTime = (android.widget.TextView) bindings[5];
        this.tvOrderTime.setTag(null);
        this.tvStartPos = (android.widget.TextView) bindings[8];
        this.tvStartPos.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first pass never meets an unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment instead of OR is enough because both bits select the same work in
            // executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 5 is accepted. A value of another type throws ClassCastException at the
            // cast; other ids return false.
            case 5 :
                setTrip((com.tellavel.tuyue.driver.model.TripBean) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Null is accepted; the next pass then blanks all five texts.
     */
    public void setTrip(@Nullable com.tellavel.tuyue.driver.model.TripBean Trip) {
        this.mTrip = Trip;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public com.tellavel.tuyue.driver.model.TripBean getTrip() {
        return mTrip;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock lets a setTrip during the pass leave its bit
        // set for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tripStatus = null;
        java.lang.String tripId = null;
        java.lang.String tripStatusTripStatusTextJavaLangString = null;
        java.lang.String tripOrderIdJavaLangString = null;
        com.tellavel.tuyue.driver.model.TripBean trip = mTrip;
        java.lang.String tripStart_place = null;
        java.lang.String tripDest_place = null;
        java.lang.String tripUse_time = null;

        // Both bits lead to the same recompute, so a full invalidation with no trip still writes
        // null into each text.
        if ((dirtyFlags & 0x3L) != 0) {



                // Trip fields are read only from a non-null trip. The status lookup and the
                // order_number format still run afterwards, with null inputs when the trip is
                // absent.
                if (trip != null) {
                    // read trip.status
                    tripStatus = trip.getStatus();
                    // read trip.id
                    tripId = trip.getId();
                    // read trip.start_place
                    tripStart_place = trip.getStart_place();
                    // read trip.dest_place
                    tripDest_place = trip.getDest_place();
                    // read trip.use_time
                    tripUse_time = trip.getUse_time();
                }


                // read OrderStatusType.getStatusText(trip.status)
                tripStatusTripStatusTextJavaLangString = OrderStatusType.getStatusText(tripStatus);
                // read @string/order_number
                tripOrderIdJavaLangString = java.lang.String.format(this.tvOrderId.getResources().getString(R.string.order_number), tripId);
        }
        // mboundView1 receives the status label, and tvOrderId receives the order number built
        // from the order_number string resource.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tripStatusTripStatusTextJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDestPos, tripDest_place);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderId, tripOrderIdJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderTime, tripUse_time);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartPos, tripStart_place);
        }
    }
	@NonNull
	public static ViewOrderDetailDestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
    public static ViewOrderDetailDestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewOrderDetailDestBinding)DataBindingUtil.<ViewOrderDetailDestBinding>inflate(inflater, com.tellavel.tuyue.driver.R.layout.view_order_detail_dest, root, attachToRoot, bindingComponent);
    }
	@NonNull
	public static ViewOrderDetailDestBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
    public static ViewOrderDetailDestBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then applies the same tag check as bind.
        return bind(inflater.inflate(com.tellavel.tuyue.driver.R.layout.view_order_detail_dest, null, false), bindingComponent);
    }
	@NonNull
	public static ViewOrderDetailDestBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
    @NonNull
    public static ViewOrderDetailDestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/view_order_detail_dest_0 is accepted; any other tag, including
        // null, throws.
        if (!"layout/view_order_detail_dest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewOrderDetailDestBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): trip
        flag 1 (0x2L): null
    flag mapping end*/
}
