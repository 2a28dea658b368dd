/*
 * Captures HashMap<String, String> as a generic type for Gson use.
 */
package com.lorbenix.productdatainfo.base;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken extends TypeToken<HashMap<String, String>> {

}
