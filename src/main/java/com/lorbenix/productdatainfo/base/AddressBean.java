/*
 * Plain holder for one contact address; isNameEmpty is true when name is null or empty.
 */
package com.lorbenix.productdatainfo.base;

import android.text.TextUtils;

public class AddressBean {
    public String id;
    public String name;
    public String province;
    public String city;
    public String area;
    public String address;
    public String qq;
    public String mobile;

    public boolean isNameEmpty(){
        return TextUtils.isEmpty(name);
    }
}
