// Small replacement for JDCityPicker's OnCityItemClickListener (com.lljjcoder.Interface), written
// for this app: only the members the app calls. onSelected is concrete so overrides can call super.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Has no onCancel, unlike the library's listener.
 */
public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }
}
