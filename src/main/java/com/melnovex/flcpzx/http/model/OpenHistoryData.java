/*
 * One row of OpenHistoryRes: three strings plus o_m, which must be a JSON array of strings.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OpenHistoryData {
    @SerializedName("c_d")
    public String c_d;
    @SerializedName("c_t")
    public String c_t;
    @SerializedName("c_r")
    public String c_r;

    @SerializedName("o_m")
    public ArrayList<String> o_m;
}
