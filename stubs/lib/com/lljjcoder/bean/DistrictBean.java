// Small replacement for JDCityPicker's DistrictBean (com.lljjcoder.bean), written for this app:
// only the members the app calls (getName) plus a constructor for the built-in data.
package com.lljjcoder.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
