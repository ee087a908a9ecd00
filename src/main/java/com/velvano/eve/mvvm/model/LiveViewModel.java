/*
 * Drives a topic's discussion page: reading sub-topics page by page, posting sub-topics and
 * comments, deleting, liking and disliking topics, and marking the topic's messages as read. init
 * must be called with the topic first; when the topic carries a position, paging starts at the
 * page holding it and can later move backward through startPage as well as forward through page.
 * The context is injected and the topic service is fetched after injection. Each request hands
 * this view model to its response handler.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.TopicMessageTable;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.Topic;
import com.velvano.eve.pojo.TopicComment;
import com.velvano.eve.pojo.request.CreateTopicReq;
import com.velvano.eve.pojo.request.DeleteTopicReq;
import com.velvano.eve.pojo.request.ReadTopicReq;
import com.velvano.eve.pojo.request.UpTopicReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.TopicService;
import com.velvano.tools.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import unnamed.NewTopicCommentResponseHandler;
import unnamed.NewTopicResponseHandler;
import unnamed.SubTopicsResponseHandler;
import unnamed.DeleteTopicResponseHandler;
import unnamed.DeleteTopicSecondaryResponseHandler;
import unnamed.MainTopicResponseHandler;
import unnamed.LiveViewBaseResponseHandler;
import unnamed.LiveViewPlainResponseHandler;

@EBean
public class LiveViewModel{

    /**
     * 1-based position of the entry to show first; 0 after resetPage.
     */
    public int position;
    /**
     * Next page to load going forward.
     */
    int page = 1 ;
    /**
     * Lowest page loaded so far; the page before it is the next one read backward.
     */
    int startPage;
    public boolean loading;
    public boolean end ;
    Topic topic ;
    /**
     * Absolute path of the last photo file chosen by getTemporaryUri.
     */
    String currentPhotoPath ;

    @RootContext
    Context context ;
    TopicService service ;

    @AfterInject
    void initService(){
        service = (TopicService) ServiceManager.getInstance(context).getService("topic_service");
    }

    public void init(Topic topic) {
        this.topic = topic ;
        if (topic.getPosition() != null) {
            position = topic.getPosition().intValue();
            // Position 45 gives 44 / 20 + 1 = 3 and position 20 gives 1, matching 20 entries per
            // page.
            startPage = (position-1)/20 + 1;
            page = startPage ;
        }
    }

    public Uri getTemporaryUri(){
        File file = null ;
        try {
            file = createPhotoFile();
        } catch (Exception e) {

        }
        // Any failure while choosing the file is dropped and yields null.
        return file != null ? Uri.fromFile(file) : null ;

    }

    private File createPhotoFile() throws IOException {
        // The directory is created if needed, but the image file itself is only named here, not
        // created.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "/JPEG_" + timeStamp + ".jpg";
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/eve/photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File image = new File(dir + imageFileName);
        currentPhotoPath = image.getAbsolutePath();
        return image ;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }


    public interface NewTopicCommentListener{
        void onSuccess(Topic topic);
        void error(String errMsg);
    }

    public void newTopicComment(Integer topicId,Integer pTopicId,String content,NewTopicCommentListener listener){
        CreateTopicReq req = new CreateTopicReq();
        req.setContent(content);
        req.setParentId(pTopicId);
        req.setTopicId(topicId);
        // The comment is tied to both the topic and its parent, and carries no images.
        service.create(ServiceManager.obtainRequest(req),  null, null, new NewTopicCommentResponseHandler(this, context, listener));
    }

    public interface NewTopicListener{
        void onSuccess(Topic topic);
        void error(String errMsg);
    }

    public void newSubTopic(String content,List<Uri> uris,NewTopicListener listener){
        // newSubTopic needs the topic set by init.
        if (topic == null) {
            throw new RuntimeException("ViewModel need call init first");
        }
        List<String> imgPaths = new ArrayList<String>();
        for (Uri uri : uris) {
            // Uris with no resolvable file path are skipped rather than failing the post.
            String imgPath = FileUtils.getPath(context, uri);
            if (!TextUtils.isEmpty(imgPath)) {
                imgPaths.add(imgPath);
            }
        }
        CreateTopicReq req = new CreateTopicReq();
        req.setContent(content);
        req.setTopicId(topic.getId());
        service.create(ServiceManager.obtainRequest(req),  imgPaths, null, new NewTopicResponseHandler(this, context, listener));

    }

    public interface ReadSubTopicsListener{
        void onSuccess(List<Topic> topics,int pageNumber,int pageCount,boolean end);
        void error(String msg,int page);
    }

    public void readSubTopics(ReadSubTopicsListener listener){
        readSubTopics(listener, false, false);
    }

    /**
     * checkPosition and isPrevious are passed through to the response handler.
     */
    public void readSubTopics(final ReadSubTopicsListener listener, boolean checkPosition, boolean isPrevious){
        boolean readable = !loading && !end ;
        // Backward reads bypass the loading and end checks; forward reads need both to be clear.
        boolean skip = isPrevious || readable ;
        if (skip) {
            final int currentPage ;
            if (isPrevious) {
                // With startPage 3 a backward read asks for page 2 and leaves startPage at 2; a
                // forward read with page 4 asks for 4 and leaves page at 5.
                currentPage = startPage - 1 ;
            } else {
                currentPage = page ;
            }
            if (!isPrevious) {
                page ++;
            } else {
                startPage -- ;
            }
            ReadTopicReq req = new ReadTopicReq();
            // Relies on init having set topic.
            req.setTopicId(String.valueOf(topic.getId()));
            req.setPaging(new Pager(currentPage, 20));
            loading = true ;
            service.read(ServiceManager.obtainRequest(req), null, new SubTopicsResponseHandler(this, context, listener, currentPage, checkPosition,isPrevious));
        }

    }





    public void resetPage(){
        page = 1 ;
        startPage = 1 ;
        position = 0 ;
        loading = false ;
        end = false ;
    }

    public int getStartPage() {
        return startPage;
    }

    public boolean isStartFromFirstPage() {
        // True when no earlier page remains to read backward.
        return startPage <= 1;
    }

    public boolean isEnd() {
        return end;
    }

    public void markMessagesAsRead() {
        EveDBHelper dbHelper = EveDBHelper.getInstance(context);
        TopicMessageTable topicMessageTable = (TopicMessageTable) dbHelper.getTable("topic_message");
        TopicMessageTable.Query query = new TopicMessageTable.Query();
        query.isRead = false;
        // Only unread messages belonging to this topic are marked.
        query.originId = topic.getId();
        topicMessageTable.markAsRead(dbHelper.getWritableDatabase(), context, query);
    }


    public interface ReadMainTopicListener{
        void success(Topic topic);
        void error(String error);
    }

    public void deleteTopic(Topic topic,DeleteTopicListener listener){
        DeleteTopicReq req = new DeleteTopicReq();
        req.setTopicId(topic.getId());
        service.deleteTopic(ServiceManager.obtainRequest(req), null, new DeleteTopicResponseHandler(this, context, listener));
    }

    public void deleteComment(TopicComment topic,DeleteTopicListener listener){
        DeleteTopicReq req = new DeleteTopicReq();
        req.setTopicId(topic.getId());
        service.deleteTopic(ServiceManager.obtainRequest(req), null, new DeleteTopicSecondaryResponseHandler(this, context, listener));
    }

    public interface DeleteTopicListener{
        void onSuccess();
        void error(String msg);
    }

    public void readMainTopic(String topicId,ReadMainTopicListener listener){
        ReadTopicReq req = new ReadTopicReq();
        req.setId(topicId);
        // Page 1 of size 1 fetches just the one topic named by id.
        req.setPaging(new Pager(1, 1));
        service.read(ServiceManager.obtainRequest(req), null, new MainTopicResponseHandler(this, context, listener));
    }

    public void likeTopic(Topic topic){
        UpTopicReq req = new UpTopicReq();
        req.setTopicId(topic.getId());
        // Likes and dislikes use different handlers and hand no result to the caller.
        service.upTopic(ServiceManager.obtainRequest(req), null, new LiveViewBaseResponseHandler(this, context));
    }

    public void dislikeTopic(Topic topic){
        UpTopicReq req = new UpTopicReq();
        req.setTopicId(topic.getId());
        service.dislikeTopic(ServiceManager.obtainRequest(req), null, new LiveViewPlainResponseHandler(this, context));
    }

}
