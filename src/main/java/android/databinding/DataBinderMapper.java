/*
 * Maps layout resources to their generated binding classes in both directions. getLayoutId turns a
 * root tag string read from an inflated view into a layout id, and getDataBinder turns a layout id
 * plus a root view into a bound ViewDataBinding. The result of getLayoutId can feed the layoutId
 * parameter of getDataBinder. Both methods switch over the same 26 layouts, so adding a layout
 * means adding a case to each. A separate static table turns numeric binding-variable ids back
 * into their names, and no instance state is kept between calls.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }
  /**
   * Picks the generated binding class only by layoutId and calls its static bind with the caller's
   * root view and component unchanged, so the view must be the root inflated from that same
   * layout.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case constant is a resource id, and a match returns at once, so no case falls through
    // into the next.
    switch(layoutId) {
      case  com.tellavel.tuyue.driver.R.layout.activity_billing:
        return com.tellavel.tuyue.driver.databinding.ActivityBillingBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_dialog_grab_success_order:
        return com.tellavel.tuyue.driver.databinding.ActivityDialogGrabSuccessOrderBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_dialog_new_order:
        return com.tellavel.tuyue.driver.databinding.ActivityDialogNewOrderBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_dialog_voice_prompt:
        return com.tellavel.tuyue.driver.databinding.ActivityDialogVoicePromptBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_find_psw:
        return com.tellavel.tuyue.driver.databinding.ActivityFindPswBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_income_list:
        return com.tellavel.tuyue.driver.databinding.ActivityIncomeListBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_login:
        return com.tellavel.tuyue.driver.databinding.ActivityLoginBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_main:
        return com.tellavel.tuyue.driver.databinding.ActivityMainBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_modify_psw:
        return com.tellavel.tuyue.driver.databinding.ActivityModifyPswBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_more_about_us:
        return com.tellavel.tuyue.driver.databinding.ActivityMoreAboutUsBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_order_detail:
        return com.tellavel.tuyue.driver.databinding.ActivityOrderDetailBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_order_start:
        return com.tellavel.tuyue.driver.databinding.ActivityOrderStartBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_qrcode_scanner:
        return com.tellavel.tuyue.driver.databinding.ActivityQrcodeScannerBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_show_location:
        return com.tellavel.tuyue.driver.databinding.ActivityShowLocationBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.activity_update_detail:
        return com.tellavel.tuyue.driver.databinding.ActivityUpdateDetailBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.fragment_main:
        return com.tellavel.tuyue.driver.databinding.FragmentMainBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.fragment_mine:
        return com.tellavel.tuyue.driver.databinding.FragmentMineBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.fragment_order_list:
        return com.tellavel.tuyue.driver.databinding.FragmentOrderListBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.fragment_wallet:
        return com.tellavel.tuyue.driver.databinding.FragmentWalletBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.item_fee:
        return com.tellavel.tuyue.driver.databinding.ItemFeeBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.item_income_detail:
        return com.tellavel.tuyue.driver.databinding.ItemIncomeDetailBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.item_no_datas:
        return com.tellavel.tuyue.driver.databinding.ItemNoDatasBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.item_trip:
        return com.tellavel.tuyue.driver.databinding.ItemTripBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.view_order_detail_dest:
        return com.tellavel.tuyue.driver.databinding.ViewOrderDetailDestBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.view_order_detail_driver:
        return com.tellavel.tuyue.driver.databinding.ViewOrderDetailDriverBinding.bind(view, bindingComponent);
      case  com.tellavel.tuyue.driver.R.layout.view_order_detail_fee:
        return com.tellavel.tuyue.driver.databinding.ViewOrderDetailFeeBinding.bind(view, bindingComponent);
    }
    // Any id not listed, including 0 from a failed getLayoutId lookup, ends here, so a null result
    // means this mapper has no binding for that layout.
    return null;
  }
  /**
   * Overload for a root made of several views; it returns null for every id, so none of the
   * layouts here can be bound this way.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Turns a root tag of the form layout/<name>_0 into the resource id of that layout, or 0 when
   * the tag is null or unknown; 0 then matches no case in getDataBinder.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the String hash first narrows the search to one case cheaply, but the equals
    // check inside each case is still needed because unrelated strings can share a hash, and a
    // colliding tag must end with 0 rather than be taken for a layout.
    final int code = tag.hashCode();
    switch(code) {
      case -1164340083: {
        if(tag.equals("layout/activity_update_detail_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_update_detail;
        }
        break;
      }
      case 1509509342: {
        if(tag.equals("layout/activity_order_detail_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_order_detail;
        }
        break;
      }
      // For example, the tag layout/item_trip_0 reaches this case, passes equals and returns the
      // item_trip resource id, while layout/item_trip_1 fails equals here or matches no case at
      // all and ends with 0.
      case -1272616483: {
        if(tag.equals("layout/item_trip_0")) {
          return  com.tellavel.tuyue.driver.R.layout.item_trip;
        }
        break;
      }
      case -1380955776: {
        if(tag.equals("layout/activity_more_about_us_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_more_about_us;
        }
        break;
      }
      case -1094752959: {
        if(tag.equals("layout/activity_billing_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_billing;
        }
        break;
      }
      case -978359506: {
        if(tag.equals("layout/fragment_mine_0")) {
          return  com.tellavel.tuyue.driver.R.layout.fragment_mine;
        }
        break;
      }
      case -190022973: {
        if(tag.equals("layout/item_no_datas_0")) {
          return  com.tellavel.tuyue.driver.R.layout.item_no_datas;
        }
        break;
      }
      case 553620017: {
        if(tag.equals("layout/item_income_detail_0")) {
          return  com.tellavel.tuyue.driver.R.layout.item_income_detail;
        }
        break;
      }
      case 1633268413: {
        if(tag.equals("layout/activity_show_location_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_show_location;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_login;
        }
        break;
      }
      case 761609034: {
        if(tag.equals("layout/fragment_order_list_0")) {
          return  com.tellavel.tuyue.driver.R.layout.fragment_order_list;
        }
        break;
      }
      case -1466550537: {
        if(tag.equals("layout/activity_order_start_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_order_start;
        }
        break;
      }
      // Each case breaks instead of returning 0 itself, so every miss reaches the single fallback
      // at the end of the method.
      case -1973048196: {
        if(tag.equals("layout/activity_dialog_grab_success_order_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_dialog_grab_success_order;
        }
        break;
      }
      case 1192552848: {
        if(tag.equals("layout/item_fee_0")) {
          return  com.tellavel.tuyue.driver.R.layout.item_fee;
        }
        break;
      }
      case -143160373: {
        if(tag.equals("layout/activity_modify_psw_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_modify_psw;
        }
        break;
      }
      case 1131798394: {
        if(tag.equals("layout/activity_income_list_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_income_list;
        }
        break;
      }
      case -131954289: {
        if(tag.equals("layout/view_order_detail_fee_0")) {
          return  com.tellavel.tuyue.driver.R.layout.view_order_detail_fee;
        }
        break;
      }
      case -359125330: {
        if(tag.equals("layout/activity_dialog_voice_prompt_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_dialog_voice_prompt;
        }
        break;
      }
      case 1163832628: {
        if(tag.equals("layout/activity_dialog_new_order_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_dialog_new_order;
        }
        break;
      }
      case 2111236937: {
        if(tag.equals("layout/activity_qrcode_scanner_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_qrcode_scanner;
        }
        break;
      }
      case -1555706111: {
        if(tag.equals("layout/view_order_detail_driver_0")) {
          return  com.tellavel.tuyue.driver.R.layout.view_order_detail_driver;
        }
        break;
      }
      case 32838730: {
        if(tag.equals("layout/activity_find_psw_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_find_psw;
        }
        break;
      }
      case 2081945300: {
        if(tag.equals("layout/fragment_wallet_0")) {
          return  com.tellavel.tuyue.driver.R.layout.fragment_wallet;
        }
        break;
      }
      case 147564795: {
        if(tag.equals("layout/view_order_detail_dest_0")) {
          return  com.tellavel.tuyue.driver.R.layout.view_order_detail_dest;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return  com.tellavel.tuyue.driver.R.layout.activity_main;
        }
        break;
      }
      case -985887980: {
        if(tag.equals("layout/fragment_main_0")) {
          return  com.tellavel.tuyue.driver.R.layout.fragment_main;
        }
        break;
      }
    }
    // Reached both by tags whose hash matches no case and by hash matches whose equals check
    // failed.
    return 0;
  }
  /**
   * Finds the name of a binding-variable id by using the id directly as an index into the static
   * key table.
   */
  String convertBrIdToString(int id) {
    // Rejects negative ids and ids past the end, so with eight keys id 0 gives _all, id 3 gives
    // income, and id 8 or -1 gives null instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Nested holder class, so the key array is built only when the class is first used, which is on
   * the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Position in this array is the id. The order must stay as it is, because inserting a name
     * shifts every later id and convertBrIdToString would then return the wrong name for existing
     * ids.
     */
    static String[] sKeys = new String[]{
      "_all",
      "handler",
      "handlers",
      "income",
      "order",
      "trip",
      "updateInfo",
      "userInfo"};
  }
}
