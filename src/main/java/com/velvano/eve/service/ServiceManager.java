/*
 * Serves as the central point for building requests and handing out service objects. A lazily
 * created singleton holds the application context and caches one BaseService subclass per name.
 * The static obtainRequest stamps version, channel, user, session and device fields onto a Request
 * that wraps the caller's payload, and obtainUserData builds the map passed with each call.
 * getInstance must run before obtainRequest for the user number to be filled in, because that
 * lookup goes through the singleton's context.
 */
package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.pojo.Request;
import com.velvano.tools.GsonUtil;
import com.velvano.tools.UserHelper;
import com.velvano.utils.EveLog;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ServiceManager {
	/**
	 * 渠道号
	 */
	private static final int CHANNEL_ID = 5;
	/**
	 * 版本号
	 */
	private static final int VERSION = 39;
	/**
	 * 用户编号
	 */
	private static String userNumber;
	/**
	 * 会话编号
	 */
	private static String jsessionid;
	/**
	 * 设备编号
	 */
	private static String deviceNumber;

	/**
	 * These are the keys getService recognises; any other string yields null.
	 */
	public static final String ROBOT_SERVICE = "robot_service";
	public static final String SCHOOL_SERVICE = "school_service";
	public static final String USER_SERVICE = "user_service";
	public static final String DEVICE_SERVICE = "device_service";
	public static final String MAJOR_SERVICE = "major_service";
	public static final String HOL_TEST_SERVICE = "hol_test_service";
	public static final String TOPIC_SERVICE = "topic_service";
	public static final String FOLLOW_SERVICE = "follow_service";
	public static final String GUEST_BOOK_SERVICE = "guest_book_service";
	public static final String NEWS_SERVICE = "news_service";
	public static final String SIGN_SERVICE = "sign_service";
	
	public static ServiceManager sInstance;

	/**
	 * Synchronized so that concurrent first calls create a single instance. Keeping the
	 * application context means the singleton does not hold on to the caller's own Context.
	 */
	public static synchronized ServiceManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ServiceManager(context.getApplicationContext());
		}

		return sInstance;
	}

	private Context context;
	Map<String, BaseService> services;

	private final static String TAG = ServiceManager.class.getName();

	public ServiceManager(Context context) {
		this.context = context;
		// WeakHashMap drops an entry once its key String is no longer strongly reachable, and
		// getService then simply builds a new service.
		services = new WeakHashMap<String, BaseService>();
	}

	public static String getUserNumber() {
		return userNumber;
	}

	public static void setUserNumber(String userNumber) {
		ServiceManager.userNumber = userNumber;
		
	}

	public static String getJsessionid() {
		return jsessionid;
	}

	/**
	 * Every later obtainRequest call reads this value; requests built before the call keep the old
	 * one.
	 */
	public static void setJsessionid(String jsessionid) {
		ServiceManager.jsessionid = jsessionid;
		
	}

	public static String getDeviceNumber() {
		return deviceNumber;
	}

	public static void setDeviceNumber(String deviceNumber) {
		ServiceManager.deviceNumber = deviceNumber;
		
	}

	public static <T> Request<T> obtainRequest(T t) {
		Request<T> request = new Request<T>();
		request.setVer(VERSION);
		request.setChannelId(CHANNEL_ID);
		// The user number comes from UserHelper through the singleton's context, not from the
		// static userNumber set by setUserNumber. If getInstance has not yet run, the field is
		// null.
		request.setUserNumber(sInstance == null ? null
				: UserHelper.getUserNumber(sInstance.context));
		request.setJsessionid(jsessionid);
		request.setDeviceNumber(deviceNumber);
		request.setData(t);
		// Only the serialized request data, without the header fields, is written to the debug log.
		EveLog.d(TAG, GsonUtil.getInstance().getGson().toJson(t));
		return request;
	}
	public static Map<String, Object> obtainUserData(String task) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Puts the task under the key "task" in a fresh HashMap on each call, so a caller can add
		// entries without affecting other calls.
		map.put("task", task);
		return map;
	}

	public BaseService getService(String serviceName) {
		BaseService service = services.get(serviceName);
		if (service == null) {
			if (ROBOT_SERVICE.equals(serviceName)) {
				service = new RobotService(context);
			} else if (SCHOOL_SERVICE.equals(serviceName)) {
				service = new SchoolService(context);
			} else if (USER_SERVICE.equals(serviceName)) {
				service = new UserService(context);
			} else if (DEVICE_SERVICE.equals(serviceName)) {
				service = new DeviceService(context);
			} else if (MAJOR_SERVICE.equals(serviceName)) {
				service = new MajorService(context);
			} else if (HOL_TEST_SERVICE.equals(serviceName)) {
				service = new HolTestService(context);
			} else if (TOPIC_SERVICE.equals(serviceName)) {
				service = new TopicService(context);
			} else if (FOLLOW_SERVICE.equals(serviceName)) {
				service = new FollowService(context);
			} else if (GUEST_BOOK_SERVICE.equals(serviceName)) {
				service = new GuestBookService(context);
			} else if (NEWS_SERVICE.equals(serviceName)) {
				service = new NewsService(context);
			} else if (SIGN_SERVICE.equals(serviceName)) {
				service = new SignService(context);
			} 
			// An unknown name leaves service null, and that null is stored and returned. The next
			// lookup for the same name misses again and runs through the chain once more.
			services.put(serviceName, service);
		}
		return service;
	}
}
