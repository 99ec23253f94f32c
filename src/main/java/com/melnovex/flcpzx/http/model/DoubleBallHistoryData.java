/*
 * One history entry: five string fields plus two lists. The "bonus" array fills
 * doubleBallBonusData with FuCaiBonusData items, and "mlist" fills doubleBallMList. Either list
 * stays null when its key is absent.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DoubleBallHistoryData {
    @SerializedName("kjznum")
    public String kjznum;
    @SerializedName("kjdate")
    public String kjdate;
    @SerializedName("sjhnums")
    public String sjhnums;
    @SerializedName("kjIssue")
    public String kjIssue;

    @SerializedName("kjtnum")
    public String kjtnum;

    @SerializedName("bonus")
    public ArrayList<FuCaiBonusData> doubleBallBonusData;

    @SerializedName("mlist")
    public ArrayList<DoubleBallMList> doubleBallMList;

}
