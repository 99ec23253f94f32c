/*
 * Gson model whose list is filled from the JSON key dataList.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeDataRes {

    @SerializedName("dataList")
    public ArrayList<HomeDataList> dataList;
}
