/*
 * An AndroidAnnotations bean for a user's profile. initInfo reads personal info through the user
 * service, and readTopic pages that user's topics through the topic service. addContact sends a
 * friend request through EMHelper, and the two setBlurImage methods blur a header picture, fetched
 * by URL or given as a bitmap, through blur and onBlurFinish to a BlurCallback. Services are
 * looked up on each call; topicLoading, topicEnd and topicPage keep the paging state between
 * readTopic calls.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.request.PersonalInfoReq;
import com.velvano.eve.pojo.request.ReadPesonalTopicReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.TopicService;
import com.velvano.eve.service.UserService;
import com.velvano.model.user.PersonalInfo;
import com.velvano.tools.EMHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

import unnamed.AddContactCallback;
import unnamed.PersonCenterBlurImageListener;
import unnamed.PersonCenterBlurImageSetter;
import unnamed.PersonCenterInfoResponseListener;
import unnamed.PersonCenterTopicResponseListener;

/**
 * A user's profile page: personal info, the user's topics 20 a page, friend requests and the
 * blurred header picture.
 */
@EBean
public class PersonCenterViewModel {

    private static final String TAG = PersonCenterViewModel.class.getName();

    public static String getTag() {
        return TAG;
    }

    @RootContext
    Context context;

    public boolean topicLoading;
    public boolean topicEnd;
    /**
     * Starts at 1 and only grows. Nothing here resets it or topicEnd, and it is shared by every
     * accountId read on this instance.
     */
    int topicPage = 1;

    public boolean isTopicLoading() {
        return topicLoading;
    }

    public boolean isTopicEnd() {
        return topicEnd;
    }

    public void initInfo(Integer accountId, PersonCenterInfoListener listener) {
        PersonalInfoReq req = new PersonalInfoReq();
        req.setAccountId(accountId);
        UserService userService = (UserService) ServiceManager.getInstance(context).getService(ServiceManager.USER_SERVICE);
        userService.readPersonalInfo(ServiceManager.obtainRequest(req), null, new PersonCenterInfoResponseListener(this, context, listener));
    }

    /**
     * Reads the next page; ignored while a page is loading or after the last one.
     */
    public void readTopic(Integer accountId, PersonCenterTopicListener listener) {
        if (!topicLoading && !topicEnd) {
            // Marked loading before the request goes out, so a repeat call cannot send the same
            // page twice. Nothing here clears it.
            topicLoading = true;
            ReadPesonalTopicReq req = new ReadPesonalTopicReq();
            req.setAccountId(accountId);
            req.setPaging(new Pager(topicPage, 20));
            TopicService topicService = (TopicService) ServiceManager.getInstance(context).getService(ServiceManager.TOPIC_SERVICE);
            // topicPage++ passes the current page to the listener and then advances. For example,
            // page 1 is requested and reported as 1, while topicPage becomes 2.
            topicService.readPersonalTopic(ServiceManager.obtainRequest(req), null, new PersonCenterTopicResponseListener(this, context, listener, topicPage++));
        }
    }

    public void addContact(String username) {
        // The callback is built with the same username that the request is sent for.
        EMHelper.getInstance(context).addContact(username, new AddContactCallback(this, username));
    }

    public void setBlurImage(String url, ImageView imageView) {
        ImageRequestManager.getInstance(context).getImageLoader().get(url, new PersonCenterBlurImageListener(this, imageView));
    }

    public void setBlurImage(Bitmap bitmap, ImageView imageView) {
        // The factor is fixed at 8 here; a picture given by URL reaches this method's path through
        // PersonCenterBlurImageListener instead.
        blur(context, bitmap, 8, new PersonCenterBlurImageSetter(this, imageView));
    }

    /**
     * Blurs by shrinking the picture size times and scaling it back with filtering.
     */
    @Background
    void blur(Context context, Bitmap bitmap, int size, BlurCallback callback) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For example, a 720x400 bitmap at size 8 becomes 90x50 and then 720x400 again. Math.max
        // keeps a side at 1 when it is under 8 pixels.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / size), Math.max(1, height / size), true);
        onBlurFinish(Bitmap.createScaledBitmap(small, width, height, true), callback);
    }

    @UiThread
    void onBlurFinish(Bitmap bitmap, BlurCallback callback) {
        callback.onBlurred(bitmap);
    }

    public interface BlurCallback {
        void onBlurred(Bitmap bluredBitmap);
    }

    public interface PersonCenterInfoListener {
        void onSuccess(PersonalInfo info);

        void onError(String errorMessage);
    }

    public interface PersonCenterTopicListener {
        void onSuccess(List<Topic> topics, int pageNumber);

        void onError(String errorMessage);
    }
}
