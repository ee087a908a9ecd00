/*
 * Envelope for an API call: a version, user number, session id, channel id and device number
 * around a typed payload. getParams flattens it into a string map and turns the payload into JSON
 * with the Gson instance from GsonUtil.
 */
package com.velvano.eve.model;

import com.velvano.tools.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class Request<T> {


    int ver;
    String userNumber;
    String jsessionid;
    /**
     * Defaults to 5 unless a caller sets another channel.
     */
    int channelId = 5;
    T data;
    String deviceNumber;

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getJsessionid() {
        return jsessionid;
    }

    public void setJsessionid(String jsessionid) {
        this.jsessionid = jsessionid;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ver", String.valueOf(this.ver));
        // A null user number or session id becomes an empty string, so no map value is ever null.
        params.put("userNumber", this.userNumber == null ? "" : this.userNumber);
        params.put("jsessionid", this.jsessionid == null ? "" : this.jsessionid);
        // The key is the lower-case "channelid", and deviceNumber is not put into the map at all.
        params.put("channelid", String.valueOf(this.channelId));
        params.put("data", GsonUtil.getInstance().getGson().toJson(this.data));
        return params;
    }
}
