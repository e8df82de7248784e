// Stand-in for the DataBinderMapperImpl the data-binding compiler generates: maps each data-binding
// layout of the app (root tagged "layout/<name>_0") to its BindingImpl.
package androidx.databinding;

import android.view.View;

import com.branerio.aifun.R;
import com.branerio.aifun.databinding.ItemBalanceInfoBindingImpl;
import com.branerio.aifun.databinding.ItemBankCardBindingImpl;
import com.branerio.aifun.databinding.ItemCacelOrderBindingImpl;
import com.branerio.aifun.databinding.ItemMyOrderBindingImpl;
import com.branerio.aifun.databinding.ItemOrderInfoHoritolBindingImpl;
import com.branerio.aifun.databinding.ItemScriptForShopBindingImpl;
import com.branerio.aifun.databinding.ItemSelectDiscountBindingImpl;
import com.branerio.aifun.databinding.ItemSelectNoDiscountBindingImpl;
import com.branerio.aifun.databinding.ItemShopAllscriptBindingImpl;

/**
 * In this stub the mapper binds the app's layouts itself; the generated
 * androidx.databinding.DataBinderMapperImpl extends MergedDataBinderMapper and delegates to the
 * app's own generated mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch (layoutId) {
      case R.layout.item_balance_info:
        if ("layout/item_balance_info_0".equals(tag)) return new ItemBalanceInfoBindingImpl(component, view);
        break;
      case R.layout.item_bank_card:
        if ("layout/item_bank_card_0".equals(tag)) return new ItemBankCardBindingImpl(component, view);
        break;
      case R.layout.item_cacel_order:
        if ("layout/item_cacel_order_0".equals(tag)) return new ItemCacelOrderBindingImpl(component, view);
        break;
      case R.layout.item_my_order:
        if ("layout/item_my_order_0".equals(tag)) return new ItemMyOrderBindingImpl(component, view);
        break;
      case R.layout.item_order_info_horitol:
        if ("layout/item_order_info_horitol_0".equals(tag)) return new ItemOrderInfoHoritolBindingImpl(component, view);
        break;
      case R.layout.item_script_for_shop:
        if ("layout/item_script_for_shop_0".equals(tag)) return new ItemScriptForShopBindingImpl(component, view);
        break;
      case R.layout.item_select_discount:
        if ("layout/item_select_discount_0".equals(tag)) return new ItemSelectDiscountBindingImpl(component, view);
        break;
      case R.layout.item_select_no_discount:
        if ("layout/item_select_no_discount_0".equals(tag)) return new ItemSelectNoDiscountBindingImpl(component, view);
        break;
      case R.layout.item_shop_allscript:
        if ("layout/item_shop_allscript_0".equals(tag)) return new ItemShopAllscriptBindingImpl(component, view);
        break;
    }
    throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/item_balance_info_0": return R.layout.item_balance_info;
      case "layout/item_bank_card_0": return R.layout.item_bank_card;
      case "layout/item_cacel_order_0": return R.layout.item_cacel_order;
      case "layout/item_my_order_0": return R.layout.item_my_order;
      case "layout/item_order_info_horitol_0": return R.layout.item_order_info_horitol;
      case "layout/item_script_for_shop_0": return R.layout.item_script_for_shop;
      case "layout/item_select_discount_0": return R.layout.item_select_discount;
      case "layout/item_select_no_discount_0": return R.layout.item_select_no_discount;
      case "layout/item_shop_allscript_0": return R.layout.item_shop_allscript;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // This stub names only id 0; the generated mapper looks every id up in its table of the app's
    // BR variable names.
    return id == 0 ? "_all" : null;
  }
}
