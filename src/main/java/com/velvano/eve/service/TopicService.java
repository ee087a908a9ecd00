/*
 * Issues the topic-related server calls: reading, posting, voting on and deleting topics, and
 * reading themes. All but the image post send a JSON POST through jsonPostRequest with the
 * Request's parameters, a response type token, the caller's userData and a raw listener. The image
 * post goes through multipartRequest instead, so file parts can travel with the fields.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager.OnResponseListener;
import com.velvano.eve.pojo.Request;
import com.velvano.eve.pojo.request.CreateSchoolTopicReq;
import com.velvano.eve.pojo.request.CreateTopicReq;
import com.velvano.eve.pojo.request.DeleteTopicReq;
import com.velvano.eve.pojo.request.ReadMyTopicReq;
import com.velvano.eve.pojo.request.ReadPesonalTopicReq;
import com.velvano.eve.pojo.request.ReadSchoolTopicReq;
import com.velvano.eve.pojo.request.ReadThemesReq;
import com.velvano.eve.pojo.request.ReadTopicReq;
import com.velvano.eve.pojo.request.UpTopicReq;

import java.util.List;
import java.util.Map;

import unnamed.TopicListResponseToken;
import unnamed.ThemeListResponseToken;
import unnamed.TopicResponseToken;
import unnamed.TopicListResponseTokenTwo;
import unnamed.SchoolTopicListResponseToken;
import unnamed.TopicRawResponseToken;
import unnamed.TopicRawResponseTokenTwo;
import unnamed.TopicRawResponseTokenThree;
import unnamed.TopicListResponseTokenThree;
import unnamed.TopicRawResponseTokenFour;

public class TopicService extends BaseService {
	
	public TopicService(Context context) {
		super(context);
	}

	/**
	 * 阅读话题
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int read(Request<ReadTopicReq> req,Map<String,Object> userData,
			OnResponseListener listener){
		// Reads topics for a ReadTopicReq. Here and in every method of this class the listener is
		// raw, so no Response type is enforced at compile time.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_TOPIC_READ, req.getParams(), new TopicListResponseToken(this).getType(),
                userData, listener);
	}
	
	/**
	 * 用户发布话题（含图片)
	 * @param req
	 * @param images
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int create(Request<CreateTopicReq> req,List<String> images,Map<String,Object> userData,
			OnResponseListener listener){
		// Sends a multipart request: the Request parameters travel as fields, and the images list
		// is handed over under the part name "files". How each string becomes a part is decided
		// inside multipartRequest.
		return mHttpRequestManager.multipartRequest(getBaseURL() + API_TOPIC_CREATE, req.getParams(), "files",images, new TopicResponseToken(this).getType(),
                userData, listener);
	}
	
	/**
	 * 用户阅读话题
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int readMy(Request<ReadMyTopicReq> req,Map<String,Object> userData,
			OnResponseListener listener){
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_TOPIC_READ_MY, req.getParams(), new TopicListResponseTokenTwo(this).getType(),
                userData, listener);
	}
	
	/**
	 * 阅读用户学校话题
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int schoolRead(Request<ReadSchoolTopicReq> req,Map<String,Object> userData,
			OnResponseListener listener){
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_SCHOOL_TOPIC, req.getParams(), new SchoolTopicListResponseToken(this).getType(),
                userData, listener);
	}
	
	/**
	 * 添加话题（新)
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int schoolCreate(Request<CreateSchoolTopicReq> req,Map<String,Object> userData,
			OnResponseListener listener){
		// Posts plain JSON with no image list, unlike create, and decodes the reply with
		// TopicRawResponseToken.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_CREATE_SCHOOL_TOPIC, req.getParams(), new TopicRawResponseToken(this).getType(),
                userData, listener);
	}
	/**
	 * 赞话题
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int upTopic(Request<UpTopicReq> req,Map<String,Object> userData,
			OnResponseListener listener){
		// upTopic and dislikeTopic take the same UpTopicReq payload; only the endpoint and the
		// response token decide whether the call is an up vote or a down vote.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_UP_TOPIC, req.getParams(), new TopicRawResponseTokenTwo(this).getType(),
                userData, listener);
	}
	/**
	 * 踩话题
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int dislikeTopic(Request<UpTopicReq> req,Map<String,Object> userData,
			OnResponseListener listener){
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_DISLIKE_TOPIC, req.getParams(), new TopicRawResponseTokenThree(this).getType(),
                userData, listener);
	}
	
	/**
	 * 读取个人话题
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int readPersonalTopic(Request<ReadPesonalTopicReq> req,Map<String,Object> userData,
			OnResponseListener listener){
		// Uses its own list token, TopicListResponseTokenThree, separate from the ones read and
		// readMy use.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_PERSON_TOPIC, req.getParams(), new TopicListResponseTokenThree(this).getType(),
                userData, listener);
	}
	/**
	 * 删除话题
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int deleteTopic(Request<DeleteTopicReq> req,Map<String,Object> userData,
			OnResponseListener listener){
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_DELETE_TOPIC, req.getParams(), new TopicRawResponseTokenFour(this).getType(),
                userData, listener);
	}
	
	public int readThemes(Request<ReadThemesReq> req, Map<String,Object> userData,
			OnResponseListener listener){
		// Has no Javadoc; like the other methods it returns the int from jsonPostRequest
		// unchanged.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_THEMES, req.getParams(), new ThemeListResponseToken(this).getType(),
                userData, listener);
	}
	
	
}
