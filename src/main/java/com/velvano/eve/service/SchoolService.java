/*
 * Wraps each school-related server call in one method that sends a JSON POST and hands the decoded
 * result to a listener. Every method joins a base URL from BaseService with an endpoint constant
 * and takes the parameter map from a Request, usually one built by ServiceManager.obtainRequest.
 * It passes jsonPostRequest a response Type token that names the shape to decode, along with the
 * caller's userData and listener. The int each method returns is whatever jsonPostRequest returns.
 * ServiceManager.getService(SCHOOL_SERVICE) creates and caches an instance.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager.OnResponseListener;
import com.velvano.eve.pojo.Request;
import com.velvano.eve.pojo.request.AdReq;
import com.velvano.eve.pojo.request.AdmissionPlanReq;
import com.velvano.eve.pojo.request.EvaluationReq;
import com.velvano.eve.pojo.request.PromptReq;
import com.velvano.eve.pojo.request.ReadAdmissionReq;
import com.velvano.eve.pojo.request.ReadCSListReq;
import com.velvano.eve.pojo.request.ReadOnlineCSReq;
import com.velvano.eve.pojo.request.ReadProfileReq;
import com.velvano.eve.pojo.request.ReadSchoolMajorReq;
import com.velvano.eve.pojo.request.ReadScoreReq;
import com.velvano.eve.pojo.request.ReadWeiboReq;
import com.velvano.eve.pojo.request.RecommendReq;
import com.velvano.eve.pojo.request.SchoolHotRequest;
import com.velvano.eve.pojo.request.SchoolSearchReq;
import com.velvano.eve.pojo.request.ScoreAnalysisReq;
import com.velvano.eve.pojo.request.ScoreSegmentReq;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

import unnamed.RecommendSchoolListType;
import unnamed.ScoreSegmentType;
import unnamed.ScoreAnalysisType;
import unnamed.HotRecommendType;
import unnamed.ReadCSListType;
import unnamed.WeiboListType;
import unnamed.CSAccountInfoListType;
import unnamed.BannerLinkListResponseToken;
import unnamed.MajorCategoryListResponseToken;
import unnamed.EnrollmentSetListResponseToken;
import unnamed.AdvertisementResponseToken;
import unnamed.SchoolListResponseToken;
import unnamed.AdvertisementResponseTokenTwo;
import unnamed.AdvertisementResponseTokenThree;
import unnamed.AnnouncementListResponseToken;
import unnamed.PromptInfoListResponseToken;
import unnamed.SchoolProfileResponseToken;
import unnamed.SchoolContractResponseToken;
import unnamed.ScoreLineListResponseToken;
import unnamed.SchoolAnalyzeListResponseToken;
import unnamed.SchoolStringResponseToken;
import unnamed.SchoolListResponseTokenTwo;

/**
 * Holds no state of its own. mHttpRequestManager, getBaseURL, getBaseV30URL and the API_ constants
 * used below are inherited from BaseService, so their values and any request handling live there.
 */
public class SchoolService extends BaseService{
	
	/**
	 * Only forwards the context to BaseService; ServiceManager.getInstance supplies the
	 * application context to the manager that builds this service.
	 */
	public SchoolService(Context context) {
		super(context);
	}
	
	/**
	 * 填报建议
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int recommend(Request<RecommendReq> req,Map<String,Object> userData,
			OnResponseListener<Response> listener){
		// Both this method and hotRecommend accept a RecommendReq, but they post to different
		// endpoints and expect different response types, RecommendSchoolListType here.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SCHOOL_RECOMMEND, req.getParams(), new RecommendSchoolListType(this).getType(),
                userData, listener);
	}
	
	/**
	 * 查询学校
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int search(Request<SchoolSearchReq> req,Map<String,Object> userData,
			OnResponseListener<Response> listener){
		// Search results decode through SchoolListResponseToken; the prompt lookup below uses
		// another base URL and another token.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SCHOOL_SEARCH, req.getParams(), new SchoolListResponseToken(this).getType(),
                userData, listener);
	}
	
	/**
	 * 查询学校提示
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int getSchoolPrompt(Request<PromptReq> req,Map<String,Object> userData,
			OnResponseListener<Response> listener){
		// Unlike every other call in this class, the URL is built from getBaseV30URL, so this
		// endpoint follows whatever address BaseService returns for that method rather than
		// getBaseURL.
		return mHttpRequestManager.jsonPostRequest(getBaseV30URL() + API_SCHOOL_SEARCH_PROMPT, req.getParams(), new PromptInfoListResponseToken(this).getType(),
                userData, listener);
	}

	
	/**
	 * 读取学校信息
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int readProfile(Request<ReadProfileReq> req,Map<String,Object> userData,
			OnResponseListener<Response> listener){
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SCHOOL_READ_PROFILE, req.getParams(), new SchoolProfileResponseToken(this).getType(),
                userData, listener);
	}
	
	/**
	 * 招生简章
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int readAdmission(Request<ReadAdmissionReq> req,Map<String,Object> userData,
			OnResponseListener<Response> listener){
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SCHOOL_READ_ADMISSION, req.getParams(), new SchoolContractResponseToken(this).getType(),
                userData, listener);
	}
	
	/**
	 * 历年录取线
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int readScore(Request<ReadScoreReq> req,Map<String,Object> userData,
			OnResponseListener<Response> listener){
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SCHOOL_READ_SCORE, req.getParams(), new ScoreLineListResponseToken(this).getType(),
                userData, listener);
	}
	
	/**
	 * 获取学校分析
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int schoolAnalyze(Request<ReadScoreReq> req,Map<String,Object> userData,
			OnResponseListener<Response> listener){
		// Takes the same ReadScoreReq payload as readScore, so one request object can drive both
		// the score-line call and the analysis call; only the endpoint and the response token
		// differ.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SCHOOL_ANALYZE, req.getParams(), new SchoolAnalyzeListResponseToken(this).getType(),
                userData, listener);
	}
	
	/**
	 * 填报建议反馈
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int evaluation(Request<EvaluationReq> req,Map<String,Object> userData,
			OnResponseListener listener){
		// The listener is a raw OnResponseListener rather than OnResponseListener<Response>, so
		// callers may pass a listener of any type parameter; scoreSegment and scoreAnalysis are
		// declared the same way.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_RECOMMEND_FEEDBACK, req.getParams(), new SchoolStringResponseToken(this).getType(),
                userData, listener);
	}
	
	/**
	 * 热门学校
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int schoolHot(Request<SchoolHotRequest> req,Map<String,Object> userData,
			OnResponseListener<Response> listener){
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SCHOOL_HOT, req.getParams(), new SchoolListResponseTokenTwo(this).getType(),
                userData, listener);
	}
	
	/**
	 * 位次段
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int scoreSegment(Request<ScoreSegmentReq> req,Map<String,Object> userData,
			OnResponseListener listener){
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SCORE_SEGMENTS, req.getParams(), new ScoreSegmentType(this).getType(),
                userData, listener);
	}
	
	/**
	 * 成绩分析
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int scoreAnalysis(Request<ScoreAnalysisReq> req,Map<String,Object> userData,
			OnResponseListener listener){
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SCORE_ANALYSIS, req.getParams(), new ScoreAnalysisType(this).getType(),
                userData, listener);
	}

	/**
	 * 热门关联推荐
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int hotRecommend(Request<RecommendReq> req, Map<String, Object> userData,
			OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SCHOOL_HOT_RECOMMEND, req.getParams(), new HotRecommendType(this).getType(),
                userData, listener);
	}
	/**
	 * 在线客服服务列表
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int readCSList(Request<ReadCSListReq>req, Map<String, Object> userData,
			OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_CS_LIST, req.getParams(), new ReadCSListType(this).getType(),
                userData, listener);
	}
	/**
	 * 读取微博
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int readWeibo(Request<ReadWeiboReq>req, Map<String, Object> userData,
			OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_WEIBO, req.getParams(), new WeiboListType(this).getType(),
                userData, listener);
	}
	/**
	 * 在线客服
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int readOnlineCS(Request<ReadOnlineCSReq>req, Map<String, Object> userData,
			OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_ONLINE_CS, req.getParams(), new CSAccountInfoListType(this).getType(),
                userData, listener);
	}
	/**
	 * 获取首页banner
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int readBanners(Map<String, Object> userData,
			OnResponseListener<Response> listener) {
		// Takes no Request argument and builds a header-only one with obtainRequest(null). The
		// version, channel, user, session and device fields are sent with null data, and
		// obtainRequest logs the JSON of that null. readStartPage, readPopupAd and
		// readAnnouncement follow the same pattern.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_BANNERS, ServiceManager.obtainRequest(null).getParams(), new BannerLinkListResponseToken(this).getType(),
                userData, listener);
	}
	/**
	 * 阅读学校专业
	 */
	public int readSchoolMajor(Request<ReadSchoolMajorReq> req,
			Map<String, Object> userData,
			OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_SCHOOL_MAJOR, req.getParams(), new MajorCategoryListResponseToken(this).getType(),
                userData, listener);
	}
	/**
	 * 阅读招生计划
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int readAdmissionPlan(Request<AdmissionPlanReq>req, Map<String, Object> userData,
			OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_ADMISSION_PLAN, req.getParams(), new EnrollmentSetListResponseToken(this).getType(),
                userData, listener);
	}
	/**
	 * 查询广告
	 * @param req
	 * @param userData
	 * @param listener
	 * @return
	 */
	public int readAdvertisement(Request<AdReq>req, Map<String, Object> userData,
			OnResponseListener<Response> listener) {
		// This is the only advertisement method that takes an AdReq from the caller; the
		// start-page and popup calls send a request with null data.
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_ADVERTISEMENT, req.getParams(), new AdvertisementResponseToken(this).getType(),
                userData, listener);
	}
	
	/**
	 * Start-page advertisement. Like readBanners it needs only userData and a listener, and it
	 * decodes with its own token, AdvertisementResponseTokenTwo, which is distinct from the one
	 * readAdvertisement uses.
	 */
	public int readStartPage(Map<String, Object> userData,
			OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_START_PAGE, ServiceManager.obtainRequest(null).getParams(), new AdvertisementResponseTokenTwo(this).getType(),
                userData, listener);
	}
	
	/**
	 * Popup advertisement, built the same header-only way as readBanners, and decoded with a third
	 * advertisement token.
	 */
	public int readPopupAd(Map<String, Object> userData,
			OnResponseListener<Response> listener) {
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_POPUP, ServiceManager.obtainRequest(null).getParams(), new AdvertisementResponseTokenThree(this).getType(),
                userData, listener);
	}
	
	public int readAnnouncement(Map<String, Object> userData,
			OnResponseListener<Response> listener) {
		// Announcements decode through AnnouncementListResponseToken; the request again carries
		// null data from obtainRequest(null).
		return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_ANNOUNCEMENT, 
			ServiceManager.obtainRequest(null).getParams(), new AnnouncementListResponseToken(this).getType(), userData, listener);
	}
	
}
