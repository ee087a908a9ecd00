/*
 * Holds where a banner tap should lead and turns that into navigation when onClick is called. The
 * Type picks which payload field is used: a news URL, a topic, a school, the clock screen, or an
 * activity class name with string extras. Callers fill the fields through setters and then pass a
 * Context to onClick. A null type reads as Unknown, which starts nothing.
 */
package com.velvano.eve.model;

import android.content.Context;
import android.content.Intent;

import com.velvano.eve.activity.ClockActivity_;
import com.velvano.eve.activity.SchoolDetailActivity_;
import com.velvano.eve.activity.TopicDetailActivity_;
import com.velvano.eve.activity.WebActivity_;

import java.util.Map;

public class BannerLink {

    /**
     * Unknown is what getType reports when no type was set; onClick has no case for it, so such a
     * link does nothing.
     */
    public static enum Type {
        Unknown, News,Topic, School,Clock,Custom;
    }

    String bannerUrl;
    News news;
    School school;
    Topic topic;
    Type type;
    /**
     * Fully qualified activity class name, used only by the Custom case, where it is loaded
     * reflectively with Class.forName.
     */
    String androidClassName;
    /**
     * Each entry becomes a string extra on the Custom intent; a null or empty map just adds no
     * extras.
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
        return type == null ? Type.Unknown : type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void onClick(Context context) {
        // Reading through getType means a null field switches as Unknown instead of throwing a
        // NullPointerException from switching on null.
        Type type = getType();
        switch (type) {
            case News:
                // A News, Topic or School link whose payload is null silently does nothing.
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
                // An unknown or null class name, or a failing startActivity, is caught here and
                // only printed, so the exception does not reach the caller.
                try {
                    Intent intent = new Intent(context, Class.forName(androidClassName));
                    if (androidParams != null && androidParams.size() > 0) {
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
