/*
 * Gson model of a paged news reply: the page count and the items under the JSON key dataList.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsDataRes {

    @SerializedName("totalPage")
    public int totalPage;

    @SerializedName("dataList")
    public ArrayList<NewsDataList> newsDataList;
}
