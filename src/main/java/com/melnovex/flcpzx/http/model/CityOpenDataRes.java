/*
 * Response pairing dqname with the "dataList" array, read into cityOpenData; OtherTypeDataRes has
 * the same shape.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityOpenDataRes {
    @SerializedName("dqname")
    public String dqname;
    @SerializedName("dataList")
    public ArrayList<CityOpenData> cityOpenData;
}
