/*
 * Shows a trip's client and its evaluation in the order-detail driver layout: the client's name
 * and phone, the evaluation text and a star rating. setTrip sets dirty bit 0x1 and requests a
 * rebind. executeBindings reads trip.evaluate and trip.userClient, checks each for null on its
 * own, and writes the three texts and the rating. carArea and icon are located by resource id and
 * receive no values here. The inflate and bind factories reach the constructor only after the
 * root's layout tag matches.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tellavel.tuyue.driver.R;

public class ViewOrderDetailDriverBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // carArea and icon have no binding expressions, so they are found by id into slots 6 and 7
        // and keep their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.car_area, 6);
        sViewsWithIds.put(R.id.icon, 7);
    }

    // views
    public final android.widget.LinearLayout carArea;
    public final android.widget.TextView carNum;
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout llDriver;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.TextView mboundView5;
    // variables
    private com.tellavel.tuyue.driver.model.TripBean mTrip;

    /**
     * 0x1 marks a new trip and 0x2 a full invalidation; -1 stays pending until the constructor's
     * invalidateAll writes 2.
     */
    private long mDirtyFlags = -1;
    public final android.widget.RatingBar ratingDriver;

    public final android.widget.TextView tvDriverName;

    public ViewOrderDetailDriverBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The bindings array has 8 slots, 0 to 7; slots 0 to 5 are found by tag.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.carArea = (android.widget.LinearLayout) bindings[6];
        this.carNum = (android.widget.TextView) bindings[2];
        this.carNum.setTag(null);
        this.icon = (android.widget.ImageView) bindings[7];
        this.llDriver = (android.widget.LinearLayout) bindings[0];
        this.llDriver.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.ratingDriver = (android.widget.RatingBar) bindings[4];
        this.ratingDriver.setTag(null);
        this.tvDriverName = (android.widget.TextView) bindings[1];
        this.tvDriverName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment suffices because both bits select the same recompute.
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
            // Only id 5 is accepted; other ids return false, and a wrong type throws
            // ClassCastException at the cast.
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
     * Null is allowed: the next pass clears the three texts and sets the rating to 0.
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
        // The snapshot and clear share the lock with setTrip, so a trip set mid-pass keeps its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to 0 when there is no trip or no evaluation, so the bar is reset to 0 instead
        // of keeping an earlier value.
        int tripEvaluateStarsInt = 0;
        com.tellavel.tuyue.driver.model.EvaluateBean tripEvaluate = null;
        java.lang.String tripUserClientPrivateName = null;
        java.lang.String tripEvaluateText = null;
        com.tellavel.tuyue.driver.model.TripBean trip = mTrip;
        java.lang.String tripUserClientPrivatePhone = null;
        com.tellavel.tuyue.driver.model.UserClient tripUserClient = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (trip != null) {
                    // read trip.evaluate
                    tripEvaluate = trip.getEvaluate();
                    // read trip.userClient
                    tripUserClient = trip.getUserClient();
                }


                // The evaluation and the client are checked separately. A trip with an evaluation
                // but no client still shows its stars and text, with name and phone cleared.
                if(tripEvaluate != null) {
                    // read trip.evaluate.stars
                    tripEvaluateStarsInt = tripEvaluate.getStars();
                    // read trip.evaluate.text
                    tripEvaluateText = tripEvaluate.getText();
                }

                if(tripUserClient != null) {
                    // read trip.userClient.privateName
                    tripUserClientPrivateName = tripUserClient.getPrivateName();
                    // read trip.userClient.privatePhone
                    tripUserClientPrivatePhone = tripUserClient.getPrivatePhone();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.carNum, tripUserClientPrivatePhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, tripEvaluateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDriverName, tripUserClientPrivateName);
            // setRating takes a float, so the int stars widen; for example 4 becomes 4.0.
            this.ratingDriver.setRating(tripEvaluateStarsInt);
        }
    }
	@NonNull
	public static ViewOrderDetailDriverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
    public static ViewOrderDetailDriverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewOrderDetailDriverBinding)DataBindingUtil.<ViewOrderDetailDriverBinding>inflate(inflater, com.tellavel.tuyue.driver.R.layout.view_order_detail_driver, root, attachToRoot, bindingComponent);
    }

	@NonNull
	public static ViewOrderDetailDriverBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
    public static ViewOrderDetailDriverBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout_ parameters are ignored, then goes through the
        // tag check in bind.
        return bind(inflater.inflate(com.tellavel.tuyue.driver.R.layout.view_order_detail_driver, null, false), bindingComponent);
    }

	@NonNull
	public static ViewOrderDetailDriverBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
    @NonNull
    public static ViewOrderDetailDriverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/view_order_detail_driver_0 is accepted; any other tag,
        // including null, raises a RuntimeException.
        if (!"layout/view_order_detail_driver_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewOrderDetailDriverBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): trip
        flag 1 (0x2L): null
    flag mapping end*/
}
