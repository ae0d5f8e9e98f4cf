/*
 * Binds a TripBean to the item_trip row layout. The constructor locates the row's views once. Each
 * setTrip call then sets dirty bit 0x1 and requests a rebind, and executeBindings snapshots and
 * clears the bits, reads the trip's fields and pushes formatted status, type, order number,
 * places, time, phone and car model into the TextViews. Only a full invalidation attaches the one
 * click listener on the index-8 container, which dials through CommonUtils.call using whatever
 * trip is set at click time. Every inflate and bind factory ends in the constructor, and bind
 * rejects a view whose tag names another layout.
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
import com.tellavel.tuyue.driver.utils.CommonUtils;

public class ItemTripBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expression are found by resource id instead of by tag; the
        // telephone icon is placed in slot 11 of the bindings array this way.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.telephone, 11);
    }

    // views
    public final android.widget.TextView carType;
    public final android.widget.TextView endAddress;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView8;
    public final android.widget.TextView orderNumber;
    // variables
    private com.tellavel.tuyue.driver.model.TripBean mTrip;
    public final android.widget.TextView startAddress;
    public final android.widget.TextView status;
    public final com.mikepenz.iconics.view.IconicsImageView telephone;
    public final android.widget.TextView time;
    public final android.widget.TextView type;
    public final android.widget.TextView userPhone;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Bit 0x1 means a new trip was set and bit 0x2 means a full invalidation. Starting at -1
     * (every bit set) keeps the binding pending until the constructor's invalidateAll replaces the
     * value with 2.
     */
    private long mDirtyFlags = -1;

    public ItemTripBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 12 slots, 0 through 11, and is filled from the tag or id each view carries
        // in the layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.carType = (android.widget.TextView) bindings[10];
        // Once a view is held in a field, the tag used to find it is cleared. Telephone is found
        // by id, so it keeps its tag and has no such call.
        this.carType.setTag(null);
        this.endAddress = (android.widget.TextView) bindings[7];
        this.endAddress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.orderNumber = (android.widget.TextView) bindings[4];
        this.orderNumber.setTag(null);
        this.startAddress = (android.widget.TextView) bindings[6];
        this.startAddress.setTag(null);
        this.status = (android.widget.TextView) bindings[3];
        this.status.setTag(null);
        this.telephone = (com.mikepenz.iconics.view.IconicsImageView) bindings[11];
        this.time = (android.widget.TextView) bindings[5];
        this.time.setTag(null);
        this.type = (android.widget.TextView) bindings[2];
        this.type.setTag(null);
        this.userPhone = (android.widget.TextView) bindings[9];
        this.userPhone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, but nothing is lost because every step in
            // executeBindings tests mask 0x3, and 0x2 also selects the listener attachment.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 2 written at construction, until
            // executeBindings zeroes the field.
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
            // Id 5 is the only variable this binding accepts; other ids return false so the caller
            // can tell nothing was applied, and a non-TripBean for id 5 throws ClassCastException
            // at the cast.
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
     * Null is allowed; the next pass then writes null text to every TextView. The trip is stored
     * before the bit is set so the rebind reads the new object.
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
        // Returns false because the constructor registers no observed fields (0 passed to super).
        // Edits made inside a TripBean show only after setTrip or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the same lock as setTrip, so a trip set during a
        // pass sets a fresh bit and is picked up by another pass instead of being cleared here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tripStatus = null;
        com.tellavel.tuyue.driver.model.CarBean tripCar = null;
        java.lang.String tripStatusTripStatusTextJavaLangString = null;
        java.lang.String tripId = null;
        java.lang.String tripOrderTypeTripTypeTextJavaLangString = null;
        com.tellavel.tuyue.driver.model.TripBean trip = mTrip;
        java.lang.String orderNumberText = null;
        java.lang.String tripStart_place = null;
        java.lang.String tripPrivateLinkPhone = null;
        java.lang.String carModel = null;
        java.lang.String tripUse_time = null;
        java.lang.String tripDest_place = null;
        java.lang.String tripOrderTypeJavaLangString = null;

        // Either bit triggers the full read. With a null trip, every local stays null and all
        // eight texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (trip != null) {
                    // read trip.status
                    tripStatus = trip.getStatus();
                    // read trip.car
                    tripCar = trip.getCar();
                    // read trip.id
                    tripId = trip.getId();
                    // read trip.start_place
                    tripStart_place = trip.getStart_place();
                    // read trip.dest_place
                    tripDest_place = trip.getDest_place();
                    // read trip.order_type
                    tripOrderTypeJavaLangString = trip.getOrder_type();
                    // read trip.privateLinkPhone
                    tripPrivateLinkPhone = trip.getPrivateLinkPhone();
                    // read trip.use_time
                    tripUse_time = trip.getUse_time();
                }


                // read OrderStatusType.getStatusText(trip.status)
                tripStatusTripStatusTextJavaLangString = OrderStatusType.getStatusText(tripStatus);
                // read @string/order_number
                orderNumberText = java.lang.String.format(this.orderNumber.getResources().getString(R.string.order_number), tripId);
                // The status and type lookups run even when the trip is null, so OrderStatusType
                // then receives null for both; tripId likewise goes into the order_number format
                // as null.
                tripOrderTypeTripTypeTextJavaLangString = OrderStatusType.getTypeText(tripOrderTypeJavaLangString);

            // The car model is read only when the trip has a car; otherwise carType is set to null
            // text.
            if(tripCar != null) {
                // read trip.car.model
                carModel = tripCar.getModel();
            }
        }
        // Uses the same mask as the read above, so texts are written only in a pass that
        // recomputed them.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.carType, carModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.endAddress, tripDest_place);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumber, orderNumberText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startAddress, tripStart_place);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.status, tripStatusTripStatusTextJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, tripUse_time);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.type, tripOrderTypeTripTypeTextJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userPhone, tripPrivateLinkPhone);
        }
        // Only bit 0x2 attaches the listener, so setTrip never re-sets it; the handler instead
        // reads mTrip when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView8.setOnClickListener(mCallback5);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // trip != null
        boolean tripJavaLangObjectNull = false;
        com.tellavel.tuyue.driver.model.TripBean trip = mTrip;

        if (callbackArg_0 != null) {
            callbackArg_0.getContext();

            // With no trip bound, a click does nothing.
            tripJavaLangObjectNull = (trip) != (null);
            if (tripJavaLangObjectNull) {

                // Dials getLinkphone, a getter separate from the getPrivateLinkPhone value shown
                // in userPhone.
                CommonUtils.call(callbackArg_0.getContext(), trip.getLinkphone());
            }
        }
    }
	@NonNull
	public static ItemTripBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Delegates to the four-argument form, using the default component held by
		// DataBindingUtil.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
    public static ItemTripBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTripBinding)DataBindingUtil.<ItemTripBinding>inflate(inflater, com.tellavel.tuyue.driver.R.layout.item_trip, root, attachToRoot, bindingComponent);
    }
	@NonNull
	public static ItemTripBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
    public static ItemTripBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ parameters are not applied, and then
        // passes the view through the tag check in bind.
        return bind(inflater.inflate(com.tellavel.tuyue.driver.R.layout.item_trip, null, false), bindingComponent);
    }
	@NonNull
	public static ItemTripBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
    @NonNull
    public static ItemTripBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries the tag layout/item_trip_0; any other view, including one with a
        // null tag, raises a RuntimeException instead of producing a binding over the wrong views.
        if (!"layout/item_trip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTripBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): trip
        flag 1 (0x2L): null
    flag mapping end*/
}
