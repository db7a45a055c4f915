// Small replacement for JDCityPicker (com.lljjcoder.style.cityjd), written for this app: only the
// members the app calls. It shows three successive list dialogs (province, city, district) over a
// small built-in dataset and then calls OnCityItemClickListener.onSelected.
package com.lljjcoder.style.cityjd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {

    /** "province|city:district,district;city:district,..." */
    private static final String[] REGIONS = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,静安区,浦东新区",
            "广东省|广州市:越秀区,海珠区,天河区;深圳市:福田区,南山区,宝安区",
            "浙江省|杭州市:上城区,西湖区,滨江区;宁波市:海曙区,江北区,鄞州区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区;苏州市:姑苏区,吴中区,相城区",
            "四川省|成都市:锦江区,青羊区,武侯区;绵阳市:涪城区,游仙区,安州区",
    };

    private Activity mActivity;
    private JDCityConfig mConfig = new JDCityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    public void init(Activity activity) {
        mActivity = activity;
    }

    public JDCityConfig getConfig() {
        return mConfig;
    }

    public void setConfig(JDCityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Always asks for all three levels, whatever getConfig().getShowType() holds, where the
     * library's picker reads the show type from its config.
     */
    public void showCityPicker() {
        if (mActivity == null) {
            throw new IllegalStateException("Call init(Activity) before showCityPicker()");
        }
        final List<ProvinceBean> provinces = provinces();
        show("选择省份", provinces, new Picked<ProvinceBean>() {
            @Override
            public void onPicked(final ProvinceBean province) {
                show("选择城市", province.getCityList(), new Picked<CityBean>() {
                    @Override
                    public void onPicked(final CityBean city) {
                        show("选择区县", city.getDistrictList(), new Picked<DistrictBean>() {
                            @Override
                            public void onPicked(DistrictBean district) {
                                if (mListener != null) {
                                    mListener.onSelected(province, city, district);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private interface Picked<T> {
        void onPicked(T item);
    }

    private <T> void show(String title, final List<T> items, final Picked<T> picked) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        picked.onPicked(items.get(which));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Builds the list from REGIONS on every call rather than loading the library's nationwide data
     * set.
     */
    private static List<ProvinceBean> provinces() {
        List<ProvinceBean> provinces = new ArrayList<>();
        for (String region : REGIONS) {
            String[] parts = region.split("\\|");
            List<CityBean> cities = new ArrayList<>();
            for (String city : parts[1].split(";")) {
                String[] cityParts = city.split(":");
                List<DistrictBean> districts = new ArrayList<>();
                for (String district : cityParts[1].split(",")) {
                    districts.add(new DistrictBean(district));
                }
                cities.add(new CityBean(cityParts[0], districts));
            }
            provinces.add(new ProvinceBean(parts[0], cities));
        }
        return provinces;
    }
}
