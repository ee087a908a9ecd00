/*
 * Describes what a banner points to and opens it when tapped. The Type decides which payload is
 * used. News, Topic and School each carry their own object, Clock needs no payload, and Custom
 * names an activity class plus string extras. onClick reads the type through getType, so an unset
 * type counts as Unknown and does nothing. The setter for the payload that matches the type must
 * be called before a click.
 */
package com.velvano.eve.pojo;

import android.content.Context;
import android.content.Intent;

import com.velvano.eve.activity.ClockActivity_;
import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.activity.TopicDetailActivity_;
import com.velvano.eve.activity.WebActivity_;

import java.util.Map;

public class BannerLink {

    public enum Type {
        Unknown, News, Topic, School, Clock, Custom
    }

    String bannerUrl;

    News news;
    Topic topic;
    School school;

    Type type;

    String androidClassName;

    /**
     * String extras copied one by one onto the Custom intent; when null or empty, the intent gets
     * no extras.
     */
    Map<String, String> androidParams;

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public Type getType() {
        // A null type maps to Unknown, so the switch in onClick never gets null, which would throw
        // a NullPointerException when switching on an enum.
        return type == null ? Type.Unknown : type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void onClick(Context context) {
        Type type = getType();
        Intent intent;
        // Unknown has no case, so it does nothing. Each payload case also does nothing when its
        // object is null, for example a News type with no news set.
        switch (type) {
            case News:
                if (news != null) {
                    WebActivity_.intent(context).extra("url", news.getUrl()).start();
                }
                break;
            case Topic:
                if (topic != null) {
                    TopicDetailActivity_.intent(context).extra("topic", topic).start();
                }
                break;
            case School:
                if (school != null) {
                    SchoolDetailActivity_.intent(context).extra("school", school).start();
                }
                break;
            case Clock:
                ClockActivity_.intent(context).start();
                break;
            case Custom:
                try {
                    // Class.forName throws when androidClassName is null or names no class that
                    // can be loaded; the catch below prints the trace and no activity starts.
                    intent = new Intent(context, Class.forName(androidClassName));
                    if (androidParams != null && androidParams.size()>0) {
                        for (String key : androidParams.keySet()) {
                            intent.putExtra(key, androidParams.get(key));
                        }
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
