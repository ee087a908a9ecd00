/*
 * Holds the common fields of an outgoing request plus a payload of any type, and flattens them
 * into a string map through getParams. The setters fill the fields first, and getParams reads them
 * at the moment it is called. The payload becomes a JSON string through the shared Gson instance
 * from GsonUtil.
 */
package com.velvano.eve.pojo;

import com.velvano.tools.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class Request<T> {
    T data;
    int ver;
    String userNumber;
    String jsessionid;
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

    /**
     * Starts at 5 and keeps that value unless setChannelId changes it, so getParams always sends a
     * channel.
     */
    int channelId = 5;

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

    /**
     * Builds a new map on each call with five keys. A null userNumber or jsessionid is sent as an
     * empty string, and numbers are sent as decimal text, so a ver of 3 becomes "3".
     */
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("ver", String.valueOf(ver));
        map.put("userNumber", userNumber == null ? "" : userNumber);
        map.put("jsessionid", jsessionid == null ? "" : jsessionid);
        // The map key is the lower-case "channelid", not the field's spelling.
        map.put("channelid", String.valueOf(channelId));
        map.put("data", GsonUtil.getInstance().getGson().toJson(data));
        return map;
    }
}
