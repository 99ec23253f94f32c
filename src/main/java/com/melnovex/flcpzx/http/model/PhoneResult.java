/*
 * Result object of ten strings matched to their JSON keys. score stays text and needs parsing
 * before any numeric use, and an absent key leaves its field null.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

public class PhoneResult {
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("company")
    public String company;
    @SerializedName("cardtype")
    public String cardtype;
    @SerializedName("score")
    public String score;
    @SerializedName("content")
    public String content;
    @SerializedName("luck")
    public String luck;
    @SerializedName("character")
    public String character;
    @SerializedName("characterdetail")
    public String characterdetail;
}
