/*
 * Shared base for every HTTP service class: it holds one server host, two versioned API prefixes,
 * and the relative endpoint paths that subclasses append to a prefix. Each subclass constructor
 * runs the constructor here, which stores the Context and gets an HttpRequestManager from it.
 * Subclass methods then build a full URL as getBaseURL() plus one path constant and post through
 * that manager. Because HOST and every path are public static non-final fields, assigning one at
 * runtime changes the URLs that all services build from then on, not only those of new instances.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;

public abstract class BaseService {

	/**
	 * Alternative host that HOST can be pointed at; nothing in this class reads it directly, so it
	 * only takes effect once it is assigned to HOST.
	 */
	public static String TEST_HOST = "http://192.168.1.55:8881/eve";

	public static String PRODUCT_HOST = "http://api.example";

	/**
	 * Copied from PRODUCT_HOST once, when the class initializes; a later assignment to
	 * PRODUCT_HOST leaves HOST unchanged, so switching servers means assigning HOST itself.
	 */
	public static String HOST = PRODUCT_HOST;

	protected Context mContext;
	/**
	 * Used by every request method of a subclass; it is set once in the constructor and never
	 * reassigned in this class.
	 */
	protected HttpRequestManager mHttpRequestManager;

	/**
	 * Subclass constructors reach this through super(context) before anything else, so both fields
	 * are set before any request method can run.
	 */
	public BaseService(Context context) {
		mContext = context;
		mHttpRequestManager = HttpRequestManager.getInstance(context);
	}

	/**
	 * The prefixes have no trailing slash and every endpoint path starts with one, so plain
	 * concatenation gives a single separator: HOST + "/api/v20/mobile" + "/login" becomes
	 * HOST/api/v20/mobile/login.
	 */
	private static String V20_PATH = "/api/v20/mobile";
	private static String V30_PATH = "/api/v30/mobile";

	/**
	 * HOST is read on every call rather than cached, so getBaseURL and getBaseV30URL follow any
	 * later change to HOST; a subclass that overrides this method redirects both prefixes at once.
	 */
	public String getHost() {
		return HOST;
	}

	public String getBaseURL() {
		return getHost() + V20_PATH;
	}

	/**
	 * Same as getBaseURL but with the v30 prefix; an endpoint is reached under v30 only if a
	 * caller builds its URL from this method.
	 */
	public String getBaseV30URL() {
		return getHost() + V30_PATH;
	}

	/**
	 * RobotService posts here from two methods, ask and getAnswer, which send different request
	 * types and expect different response types at this one path.
	 */
	public static String APT_GET_ANSWER = "/walle/getAnswer";

	//学校模块
	public static String API_SCHOOL_RECOMMEND = "/school/recommend";
	public static String API_SCHOOL_SEARCH = "/school/search";
	public static String API_SCHOOL_READ_PROFILE = "/school/readProfile";
	public static String API_SCHOOL_READ_ADMISSION = "/school/readAdmission"; //院校招生规章
	public static String API_SCHOOL_READ_SCORE = "/school/readScore";

	public static String API_LOGIN = "/login";
	public static String API_REGISTER = "/reg";
	/**
	 * Posted to by DeviceService.activate with the v20 prefix.
	 */
	public static String API_ACTIVATE = "/activate";

	//专业模块
	public static String API_MAJOR_SEARCH = "/major/search";

	//机器人模块
	public static String API_CS_ACCESS = "/cs/access";
	/**
	 * Paired with API_CS_ACCESS; RobotService sends both with a bare Response.class as the
	 * response type.
	 */
	public static String API_CS_CLOSE = "/cs/close";

	//高考指南
	public static String API_HOL_TEST = "/hol/readQuestion";
	public static String API_HOL_READ_PERSONALITY = "/hol/readPersonality";
	public static String API_HOL_READ_JOBS = "/hol/readJobClass";
	public static String API_HOL_READ_MAJOR_TYPES = "/hol/readMajorTypes";
	/**
	 * Despite the hol prefix, it is MajorService.readMajors that posts here, not HolTestService.
	 */
	public static String API_HOL_READ_MAJORS = "/hol/readMajors";

	//话题模块
	public static String API_TOPIC_READ = "/topic/readTopics";
	public static String API_TOPIC_CREATE = "/topic/createTopic";

	//获取学校插卡提示
	public static String API_SCHOOL_SEARCH_PROMPT = "/school/searchPrompt";
	//获取专业插卡提示
	public static String API_MAJOR_SEARCH_PROMPT = "/major/searchPrompt";
	//读取专业简介
	public static String API_MAJOR_READ_PROFILE = "/major/readProfile";
	//读取我的话题
	public static String API_TOPIC_READ_MY = "/topic/readMyTopics";
	//关注学校
	public static String API_FOLLOW = "/follow/follow";
	//解除关注
	public static String API_UNFOLLOW = "/follow/cancel";
	//读取关注学校
	public static String API_READ_FOLLOW = "/follow/readSchools";
	//更新用户信息
	public static String API_UPDATE_USER_INFO = "/account/updateInfo";
	//读取用户信息
	public static String API_READ_USER_INFO = "/account/readInfo";
	//创建留言
	public static String API_CREATE_GUEST_BOOK = "/guestbook/sendGuestbook";
	//防刷检测
	public static String API_CHECK_GUEST_BOOK = "/guestbook/check";

	//分享计数
	public static String API_SHARE_APP = "/account/updateShared";
	//注册验证码
	public static String API_SEND_SMS = "/sendSMS";
	//修改密码验证码
	public static String API_SEND_SMS_OF_PWD = "/sendSMSOfPwd";
	//修改密码
	public static String API_UPDATE_PASSWORD = "/updatePassword";
	//读取新闻
	public static String API_READ_NEWS = "/information/read";
	//读取报考指南专家话题
	public static String API_READ_SCHOOL_TOPIC = "/school/readTopics";
	//报考指南创建话题
	public static String API_CREATE_SCHOOL_TOPIC = "/school/createTopic";
	//报考指南分析分数
	public static String API_SCHOOL_ANALYZE = "/school/readRecScore";

	//更新绑定手机
	public static String API_UPDATE_MOBILE_INFO = "/account/sendSMS";

	//反馈评分
	public static String API_RECOMMEND_FEEDBACK = "/school/recommendFeedback";

	//签到接口
	public static String API_SIGN = "/sign/sign";

	//签到排名接口
	public static String API_SIGN_RANK = "/sign/readAccounts";

	//倒数
	public static String API_COUNT_DOWN_DAY = "/sign/readDays";

	//是否签到
	public static String API_SIGN_CHECK = "/sign/check";
	//英雄帖推荐,热门院校接口
	public static String API_SCHOOL_HOT = "/school/getAdvisorySchools";
	//工作的搜索
	public static String API_JOB_SEARCH = "/job/search";
	//读取已应聘的工作
	public static String API_JOB_READ_APPLY_LIST = "/job/readApplied";

	//工作详情
	public static String API_JOB_DETAIL = "/job/read";
	//应聘
	public static String API_JOB_APPLY = "/job/apply";
	//收藏
	public static String API_JOB_COLLECT = "/job/collect";
	//取消收藏
	public static String API_JOB_CANCEL_COLLECT = "/job/cancelCollect";
	//更新简历
	public static String API_JOB_RESUME_UPDATE = "/job/updateResume";
	//一分查大学的分数段
	public static String API_SCORE_SEGMENTS = "/school/readScoreSegments";
	//一分查大学的分数分析
	public static String API_SCORE_ANALYSIS = "/school/scoreAnalysis";

	//展示留言
	public static String API_READ_GUEST_BOOK = "/guestbook/readGuestbook";

	//获取聊天提示
	public static String API_READ_QUESTION_HINT = "/walle/getHint";
	//获取热门院校
	public static String API_SCHOOL_HOT_RECOMMEND = "/school/hotRecommend";

	// 读取常见问题
	public static String API_READ_FREQ = "/walle/readFreqQuestion";

	//顶话题
	public static String API_UP_TOPIC = "/topic/like";

	//建议反馈
	public static String API_ANSWER_FEEDBACK = "/walle/feedback";

	//更新头像
	public static String API_UPDATE_AVATAR = "/account/updateAvatar";

	//个人中心读取个人信息
	public static String API_PERSONAL_READ_INFO = "/personal/readInfo";

	//个人中心获取个人所有话题
	public static String API_READ_PERSON_TOPIC = "/personal/readTopics";

	// 查询客服账号
	public static String API_CS_LIST = "/school/readCS";

	//[游客模块] 获取匹配到的账号
	public static String API_READ_ACCOUNTS_BY_EASEMOB = "/account/readAccountsByEasemob";
	//[游客模块] 生成游客账号
	public static String API_CREATE_VISITOR = "/walle/createVisitor";

	//[更多-微博模块]  新浪微博信息
	public static String API_READ_WEIBO = "/school/readWeibo";

	//[轮播图片及文本获取接口]
	public static String API_READ_BANNERS = "/readBanners";

	//读取目前可以使用的客服的列表
	public static String API_READ_ONLINE_CS = "/school/readAllCS";

	//[话题详情页][私聊更多功能]删除话题
	public static String API_DELETE_TOPIC = "/topic/delete";
	//[话题详情页]取消顶话题
	public static String API_DISLIKE_TOPIC = "/topic/dislike";

	//读取话题的所有分类主题
	public static String API_READ_THEMES = "/topic/readAllThemes";

	//[面试优选课][读取课程]
	public static String API_READ_COURSE = "/course/read";

	//[面试优选][面试优选课程测试结果界面]
	public static String API_READ_TEST_RESULT = "/course/readMyTestResults";

	//[院校详情页][读取学校或机构专业信息列表]
	public static String API_READ_SCHOOL_MAJOR = "/school/readMajor";

	//[面对面][机器人问话的问候语]
	public static String API_GET_GREETING = "/walle/getGreeting";

	// MARK: 院校及专业详情页相关接口
	// 获取专业详情
	public static String API_READ_MAJOR_DETAIL = "/major/readDetail";
	// 读取学校或机构招生计划信息
	public static String API_READ_ADMISSION_PLAN = "/school/readAdmissionSumPlan";

	// MARK: 广告
	public static String API_READ_ADVERTISEMENT = "/ads/read";
	public static String API_READ_START_PAGE = "/ads/readStartPage";
	public static String API_READ_POPUP = "/ads/readPopup";
	//[获取公告内容]
	public static String API_READ_ANNOUNCEMENT = "/ads/readAnnouncement";

	// MARK: 打卡
	public static String API_CLOCK_STATUS = "/clock/readStatus";
	/**
	 * Serves as an endpoint in its own right and also as the prefix that the three clock paths
	 * below extend.
	 */
	public static String API_CLOCK = "/clock";
	public static String API_CLOCK_RANK = "/clock/readRank";
	public static String API_CLOCK_HISTORY = "/clock/readMyClocks";

};
