/*
 * Holds the state of one topic's detail screen and sends its topic requests: like, dislike,
 * comment, post a sub-topic with images, delete, and read the main topic and its sub-topics. init
 * must run before the sub-topic and read-marking calls, because they use the stored topic.
 * Sub-topics are paged 20 at a time in both directions from the page that holds the topic's
 * position: nextPage grows forward, startPage shrinks backward, and loading and end gate forward
 * reads. Each request is answered through a callback built with this model, the context and the
 * caller's listener.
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

import unnamed.LikeTopicCallback;
import unnamed.DislikeTopicCallback;
import unnamed.TopicCommentCallback;
import unnamed.CreateTopicCallback;
import unnamed.ReadSubTopicsResponseListener;
import unnamed.DeleteTopicResponseListener;
import unnamed.ReadMainTopicCallback;

@EBean
public class TopicDetailViewModel {

	/**
	 * Injected root context; initService reads it, so it must be set before that runs.
	 */
	@RootContext
	Context context;

	TopicService topicService;

	String currentPhotoPath;

	Topic topic;

	/**
	 * Next page to request when reading forward; stays 1 when init gets no position.
	 */
	int nextPage = 1;

	/**
	 * Lowest page loaded so far. It stays 0 when init gets no position, and isStartFromFirstPage
	 * still treats that as the first page.
	 */
	int startPage;

	public int position;

	public boolean loading;

	public boolean end;

	/**
	 * Runs after injection, so the context field is already set when the service is looked up.
	 */
	@AfterInject
	void initService() {
		topicService = (TopicService) ServiceManager
				.getInstance(context).getService("topic_service");
	}

	public void init(Topic topic) {
		this.topic = topic;
		if (topic.getPosition() != null) {
			position = topic.getPosition();
			// page (20 items each) that holds the given position
			startPage = (position - 1) / 20 + 1;
			// Forward reads start at the page of the position itself. For example, position 45
			// gives (44 / 20) + 1 = 3, and page 3 holds positions 41 to 60; the first forward read
			// asks for page 3 and the first backward read asks for page 2.
			nextPage = startPage;
		}
	}

	public Uri getTemporaryUri() {
		File f = null;
		try {
			f = createPhotoFile();
		} catch (Exception e) {

		}
		return f != null ? Uri.fromFile(f) : null;
	}

	/**
	 * Builds a timestamped path such as /eve/photo/JPEG_<yyyyMMdd_HHmmss>.jpg under external
	 * storage and creates the folder when it is absent. The file itself is not created; only its
	 * path is stored in currentPhotoPath, so getCurrentPhotoPath returns the path behind the last
	 * Uri that getTemporaryUri handed out.
	 */
	private File createPhotoFile() throws IOException {
		String imageFileName = "/JPEG_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
				+ ".jpg";
		File storageDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/eve/photo");
		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}
		File image = new File(storageDir + imageFileName);

		currentPhotoPath = image.getAbsolutePath();

		return image;

	}

	public String getCurrentPhotoPath() {
		return currentPhotoPath;
	}

	public void likeTopic(Topic topic) {
		UpTopicReq r = new UpTopicReq();
		r.setTopicId(topic.getId());
		topicService.upTopic(ServiceManager.obtainRequest(r), null,
				new LikeTopicCallback(this, context));
	}

	/**
	 * Uses the same request type as likeTopic; only the service call and the callback differ.
	 */
	public void dislikeTopic(Topic topic) {
		UpTopicReq r = new UpTopicReq();
		r.setTopicId(topic.getId());
		topicService.dislikeTopic(ServiceManager.obtainRequest(r), null,
				new DislikeTopicCallback(this, context));
	}

	/**
	 * Comments carry no images; parentId is sent as given, alongside the topic id.
	 */
	public void newTopicComment(Integer topicId, Integer parentId,
			String content, NewTopicCommentListener l) {
		CreateTopicReq r = new CreateTopicReq();
		r.setContent(content);
		r.setParentId(parentId);
		r.setTopicId(topicId);
		topicService.create(ServiceManager.obtainRequest(r), null, null,
				new TopicCommentCallback(this, context, l));
	}

	/**
	 * Images are sent as file paths resolved from each Uri, and a Uri whose path resolves empty is
	 * dropped without notice. The post goes under the topic given to init.
	 */
	public void newSubTopic(final String content, List<Uri> uris,
			final NewTopicListener l) {
		if (topic == null) {
			throw new RuntimeException("ViewModel need call init first");
		}

		List<String> images = new ArrayList<>();
		for (Uri uri : uris) {
			String path = FileUtils.getPath(context, uri);
			if (!TextUtils.isEmpty(path)) {
				images.add(path);
			}
		}

		CreateTopicReq r = new CreateTopicReq();
		r.setContent(content);
		r.setTopicId(topic.getId());
		topicService.create(ServiceManager.obtainRequest(r), images, null,
				new CreateTopicCallback(this, context, l));
	}

	public void readSubTopics(ReadSubTopicsListener l) {
		readSubTopics(l, false, false);
	}

	/**
	 * Backward reads (previous) are sent even while loading or after end; forward reads need both
	 * flags clear. The page counters move before the request is sent, so the next call asks for
	 * the following page whatever the outcome. The page number, ignoreLoading and previous are all
	 * passed to the callback.
	 */
	public void readSubTopics(ReadSubTopicsListener l, boolean ignoreLoading,
			boolean previous) {
		if ((!loading && !end) || previous) {

			// previous loads the page before startPage, otherwise the next page
			int page = previous ? startPage - 1 : nextPage;

			if (!previous) {
				nextPage++;
			} else {
				startPage--;
			}

			ReadTopicReq r = new ReadTopicReq();
			r.setTopicId(String.valueOf(topic.getId()));
			r.setPaging(new Pager(page, 20));
			loading = true;
			topicService.read(ServiceManager.obtainRequest(r), null, new ReadSubTopicsResponseListener(
					this, context, l, page, ignoreLoading, previous));
		}
	}

	/**
	 * Returns paging to page 1 in both directions and clears both flags.
	 */
	public void resetPage() {
		nextPage = 1;
		startPage = 1;
		position = 0;
		loading = false;
		end = false;
	}

	public int getStartPage() {
		return startPage;
	}

	public boolean isStartFromFirstPage() {
		return startPage <= 1;
	}

	public boolean isEnd() {
		return end;
	}

	/**
	 * Marks unread rows in the local topic_message table whose origin is this topic as read; init
	 * must have run first.
	 */
	public void markMessagesAsRead() {
		EveDBHelper h = EveDBHelper.getInstance(context);
		TopicMessageTable t = (TopicMessageTable) h
				.getTable("topic_message");
		TopicMessageTable.Query q = new TopicMessageTable.Query();
		q.isRead = false;
		q.originId = topic.getId();
		t.markAsRead(h.getWritableDatabase(), context, q);
	}

	public void deleteTopic(Topic topic, DeleteTopicListener l) {
		DeleteTopicReq r = new DeleteTopicReq();
		r.setTopicId(topic.getId());
		topicService.deleteTopic(ServiceManager.obtainRequest(r), null,
				new DeleteTopicResponseListener(this, context, l));
	}

	/**
	 * Comments are deleted with the same delete-topic request, keyed by the comment's id.
	 */
	public void deleteComment(TopicComment comment, DeleteTopicListener l) {
		DeleteTopicReq r = new DeleteTopicReq();
		r.setTopicId(comment.getId());
		topicService.deleteTopic(ServiceManager.obtainRequest(r), null,
				new DeleteTopicResponseListener(this, context, l));
	}

	/**
	 * Looks the topic up by its hash id and asks for a single item on page 1.
	 */
	public void readMainTopic(String topicHashId, ReadMainTopicListener l) {
		ReadTopicReq r = new ReadTopicReq();
		r.setId(topicHashId);
		r.setPaging(new Pager(1, 1));
		topicService.read(ServiceManager.obtainRequest(r), null,
				new ReadMainTopicCallback(this, context, l));

	}

	public interface ReadSubTopicsListener {

		void onSuccess(List<Topic> topics, int pageNumber, int position,
				boolean addHeader);

		void error(String message, int page);
	}

	public interface NewTopicCommentListener {

		void onSuccess(Topic data);

		void error(String message);
	}

	public interface NewTopicListener {

		void onSuccess(Topic topic);

		void error(String message);
	}

	public interface DeleteTopicListener {
		void onSuccess();

		void error(String message);
	}

	public interface ReadMainTopicListener {
		void success(Topic topic);

		void error(String message);
	}
}
