/*
 * Shows a province, city and district picker over an activity and writes the chosen address into a
 * TextView. The soft keyboard is hidden first, then the picker is set up and shown. Its selection
 * callback later fills the text and the shared mProvince, mCity and mDistrict fields.
 */
package ink.aizs.apps.gqhl.widget

import android.app.Activity
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker

object AddressLoader {
    /**
     * Stays empty until a selection arrives, and each later pick overwrites it.
     */
    var mProvince = ""

    var mCity = ""

    var mDistrict = ""

    fun initAddress(activity: Activity,address:TextView){
        KeyboardUtils.isSoftInputVisible(activity).apply {
            if (this) KeyboardUtils.hideSoftInput(activity)
        }

        val cityPicker = JDCityPicker()
        val config = JDCityConfig.Builder().build()
        config.showType = JDCityConfig.ShowType.PRO_CITY_DIS
        cityPicker.init(activity)
        cityPicker.config = config

        cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean) {
                super.onSelected( province, city, district)
                val addressStr= "${province.name}${city.name}${district.name}"
                address.text = addressStr
                mProvince= province.name
                mCity = city.name
                mDistrict = district.name
            }
        })
        cityPicker.showCityPicker()
    }
}
