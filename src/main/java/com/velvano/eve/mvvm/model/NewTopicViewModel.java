package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.velvano.eve.pojo.Theme;
import com.velvano.eve.pojo.request.CreateTopicReq;
import com.velvano.eve.service.ServiceManager;
import com.velvano.eve.service.TopicService;
import com.velvano.tools.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import unnamed.NewTopicResponseListener;

/**
 * View model of the new-topic screen: posts a new main topic with its theme and pictures, and
 * keeps the path of the photo the camera writes.
 */
@EBean
public class NewTopicViewModel {

	@RootContext
	Context context;

	TopicService topicService;

	Theme theme;

	String currentPhotoPath;

	/**
	 * Runs after context is injected, so the service lookup has a context.
	 */
	@AfterInject
	void initService() {
		topicService = (TopicService) ServiceManager
				.getInstance(context).getService("topic_service");
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

	/**
	 * Uris that FileUtils cannot resolve to a path are dropped; the rest go up as the "files" parts.
	 */
	public void newTopic(String content, List<Uri> uris, NewTopicListener l) {
		List<String> images = new ArrayList<>();
		// uris must not be null; an empty list posts the topic with no pictures.
		for (Uri uri : uris) {
			String path = FileUtils.getPath(context, uri);
			if (!TextUtils.isEmpty(path)) {
				images.add(path);
			}
		}
		CreateTopicReq r = new CreateTopicReq();
		r.setContent(content);
		// Without a theme, no theme id is sent.
		if (theme != null) {
			r.setThemeId(theme.getId());
		}
		topicService.create(ServiceManager.obtainRequest(r), images, null,
				new NewTopicResponseListener(this, context, l));
	}

	/**
	 * The file the camera is asked to write, named by the current second; null when its folder
	 * cannot be made.
	 */
	public Uri getTemporaryUri() {
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/eve/photo");
		// exists is checked first because mkdirs returns false for a folder that is already there.
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		// Two calls within the same second give the same name, so the later photo overwrites the
		// earlier one.
		File image = new File(dir, "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
		// Kept so the file can be found after the camera returns; each call replaces the previous
		// path.
		currentPhotoPath = image.getAbsolutePath();
		return Uri.fromFile(image);
	}

	public String getCurrentPhotoPath() {
		return currentPhotoPath;
	}

	public interface NewTopicListener {
		void error(String message);

		void onSuccess();
	}
}
