/*
 * Holds the state of one chat with a single peer, identified by the peer's chat username. It wraps
 * sending, resending and history loading through EMHelper and the chat SDK. Send calls return the
 * message at once, and the outcome comes back later through a callback that carries the caller's
 * listener. History is read on an AsyncTask, guarded by loading and endOfHistory, and handed to
 * the listener on the main thread. It also prepares a timestamped photo file for capture and
 * remembers its path.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.velvano.eve.pojo.AccountInfo;
import com.velvano.tools.EMHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

import unnamed.SendTextCallback;
import unnamed.SendImageCallback;
import unnamed.SendVoiceCallback;
import unnamed.ResendCallback;
import unnamed.ReadHistoryMessagesWrapper;

@EBean
public class ChatViewModel {

    @RootContext
    Context context;

    EMHelper emHelper;

    public AccountInfo accountInfo;

    public String username;

    String photoPath;

    boolean isCustomerService;

    boolean endOfHistory;

    public boolean loading;

    /**
     * Runs after the context is injected, because EMHelper.getInstance needs that context.
     */
    @AfterInject
    void initHelper() {
        emHelper = EMHelper.getInstance(context);
    }

    /**
     * Must run before any send, history or read-marking call, since every one of them addresses
     * username. It throws if accountInfo or its easemob account is null.
     */
    public void init(AccountInfo accountInfo, boolean isCustomerService) {
        this.isCustomerService = isCustomerService;
        this.accountInfo = accountInfo;
        this.username = accountInfo.getEasemob().getUsername();
    }

    /**
     * Returns null instead of throwing when the file cannot be prepared, because any exception
     * from createPhotoFile is swallowed.
     */
    public Uri getTemporaryUri() {
        Uri uri = null;

        File file = null;

        try {
            file = createPhotoFile();
        } catch (Exception e) {

        }

        if (file != null) {
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    /**
     * Names the file JPEG_ plus the yyyyMMdd_HHmmss time, so two calls within the same second get
     * the same path. Only the directory is created, not the file. photoPath is updated as a side
     * effect.
     */
    private File createPhotoFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "/JPEG_" + timeStamp + ".jpg";
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/eve/photo");

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir + fileName);

        photoPath = file.getAbsolutePath();

        return file;
    }

    /**
     * Path of the file most recently prepared by getTemporaryUri, or null before the first
     * successful call.
     */
    public String getCurrentPhotoPath() {
        return photoPath;
    }

    /**
     * Returns the message object right away. Success or failure comes later through the callback,
     * which carries the caller's listener.
     */
    public EMMessage sendTxtMessage(String text, Integer platformId, SendEMMessageListener listener) {
        return emHelper.sendTxtMessage(username, text, platformId, new SendTextCallback(this, listener));
    }

    public EMMessage sendImgMessage(String filePath, Integer platformId, SendEMMessageListener listener) {
        return emHelper.sendImgMessage(username, filePath, platformId, new SendImageCallback(this, listener));
    }

    public EMMessage sendVoiceMessage(String filePath, int timeLong, Integer platformId, SendEMMessageListener listener) {
        return emHelper.sendVoiceMessage(username, filePath, timeLong, platformId, new SendVoiceCallback(this, listener));
    }

    /**
     * Returns the original message rather than a new one, so the caller keeps tracking the same
     * item.
     */
    public EMMessage resentMessage(EMMessage oldMessage, SendEMMessageListener listener) {
        emHelper.sendMessage(username, oldMessage, false, new ResendCallback(this, listener));
        return oldMessage;
    }

    /**
     * In this base class the listener is called directly. The generated subclass overrides this to
     * post the call to the main thread.
     */
    @UiThread
    public void emResponse(boolean success, String errMsg, SendEMMessageListener listener) {
        if (success) {
            listener.onSuccess();
        } else {
            listener.onError(errMsg);
        }
    }

    /**
     * Decides whether the shown list is stale. It returns true when there is no new message and
     * false when the conversation or its last message is missing. Otherwise it returns true only
     * if the last stored message id differs from newMessage's id.
     */
    public boolean isNeedReloadMessages(EMMessage newMessage) {
        if (newMessage == null) return true;

        EMConversation conversation = EMChatManager.getInstance().getConversation(username);
        if (conversation == null) return false;

        EMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage == null) return false;

        return !lastMessage.getMsgId().equals(newMessage.getMsgId());
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEndOfHistory() {
        return endOfHistory;
    }

    /**
     * An empty or null latestMessageId reads the whole conversation; otherwise up to 20 more
     * messages are loaded relative to that id. Nothing in this class clears loading or sets
     * endOfHistory, so until something does, further calls do nothing.
     */
    public void readHistoryMessages(String latestMessageId, ReadHistoryMessagesListener listener) {
        if (!loading && !endOfHistory) {
            loading = true;
            new ReadHistoryMessagesTask().execute(latestMessageId, new ReadHistoryMessagesWrapper(this, listener));
        }
    }

    /**
     * Marks nothing while the chat client is disconnected. The generated subclass runs this off
     * the main thread.
     */
    @Background
    public void markAllAsRead() {
        if (EMChatManager.getInstance().isConnected()) {
            EMChatManager.getInstance().getConversation(username).markAllMessagesAsRead();
        }
    }

    /**
     * This is a non-static inner class. It reads the enclosing model's username when it runs, so
     * changing username mid-task changes which conversation is read.
     */
    public class ReadHistoryMessagesTask extends AsyncTask<Object, Void, Object> {

        ReadHistoryMessagesListener listener;

        String latestMessageId;

        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
         * main thread. It decides how response is cast.
         */
        boolean success;

        @Override
        protected Object doInBackground(Object... params) {
            latestMessageId = (String) params[0];
            listener = (ReadHistoryMessagesListener) params[1];

            EMConversation conversation = EMChatManager.getInstance().getConversation(username);

            List<EMMessage> messages;

            if (TextUtils.isEmpty(latestMessageId)) {
                messages = conversation.getAllMessages();
            } else {
                messages = conversation.loadMoreMsgFromDB(latestMessageId, 20);
            }

            Object response;

            // Only a null list becomes an error string; an empty list still counts as success.
            if (messages == null) {
                success = false;
                response = "读取图片失败";
            } else {
                success = true;
                response = messages;
            }
            return response;
        }

        @Override
        protected void onPostExecute(Object response) {
            if (success) {
                // latestMessageId is handed back so the caller can match the result to the request
                // it made.
                listener.onSuccess((List<EMMessage>) response, latestMessageId);
            } else {
                listener.onError((String) response, latestMessageId);
            }
        }
    }

    public interface SendEMMessageListener {

        void onError(String errMsg);

        void onSuccess();

    }

    public interface ReadHistoryMessagesListener {

        void onSuccess(List<EMMessage> messages, String tempId);

        void onError(String errMsg, String tempId);

    }
}
