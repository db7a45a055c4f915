// Small replacement for JDCityPicker's JDCityConfig (com.lljjcoder.style.cityjd), written for this
// app: only the members the app calls (Builder().build(), showType with PRO_CITY_DIS).
package com.lljjcoder.style.cityjd;

public class JDCityConfig {

    /** Which levels the picker asks for; this replacement only knows province, city and district. */
    public enum ShowType {
        /**
         * Only PRO_CITY_DIS exists here; the library also has PRO_CITY.
         */
        PRO_CITY_DIS
    }

    private ShowType showType = ShowType.PRO_CITY_DIS;

    private JDCityConfig() {
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {

        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
