/*
 * Serializable login record whose fields are all strings, each matched to its JSON key. latitude,
 * longitude, the ids and createtime stay as text, so code that computes with them must parse them
 * first. An absent key leaves its field null rather than empty.
 */
package com.melnovex.flcpzx.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginData implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("memberid")
    public String memberid;
    @SerializedName("huahuihao")
    public String huahuihao;

    @SerializedName("token")
    public String token;
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("gardenid")
    public String gardenid;
    @SerializedName("add")
    public String add;
    @SerializedName("weixinhao")
    public String weixinhao;

    @SerializedName("province")
    public String province;
    @SerializedName("longitude")
    public String longitude;

    @SerializedName("nickname")
    public String nickname;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("tel")
    public String tel;
    @SerializedName("city")
    public String city;

    @SerializedName("type")
    public String type;
    @SerializedName("headpic")
    public String headpic;
    @SerializedName("qq")
    public String qq;
}
