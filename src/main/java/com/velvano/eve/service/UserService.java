package com.velvano.eve.service;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager.OnResponseListener;
import com.velvano.eve.pojo.Request;
import com.velvano.eve.pojo.request.LoginReq;
import com.velvano.eve.pojo.request.PersonalInfoReq;
import com.velvano.eve.pojo.request.ReadAccountsByEasemobIdReq;
import com.velvano.eve.pojo.request.RegisterReq;
import com.velvano.eve.pojo.request.SendSMSReq;
import com.velvano.eve.pojo.request.UpdateMobileReq;
import com.velvano.eve.pojo.request.UpdatePasswordReq;
import com.velvano.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.LoginResponseToken;
import unnamed.UserStringResponseToken;
import unnamed.UserStringResponseTokenTwo;
import unnamed.AccountInfoListResponseToken;
import unnamed.PersonalInfoResponseToken;
import unnamed.RegisterResponseToken;
import unnamed.UserRawResponseToken;
import unnamed.UserRawResponseTokenTwo;
import unnamed.UserInfoResponseToken;
import unnamed.UserRawResponseTokenThree;
import unnamed.UserStringResponseTokenThree;
import unnamed.UserStringResponseTokenFour;
import unnamed.UserStringResponseTokenFive;

/**
 * 用户相关服务
 */
public class UserService extends BaseService {

    public UserService(Context context) {
        super(context);
    }

    /**
     * 用户登录
     *
     * @param request  参数: 用户名, 密码
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int login(Request<LoginReq> request, Map<String, Object> tag, OnResponseListener listener) {
        // Each call builds a fresh type token so the response JSON is parsed into the matching
        // typed result; the int returned comes straight from the request manager.
        return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_LOGIN, request.getParams(), new LoginResponseToken(this).getType(), tag, listener);
    }

    /**
     * 注册
     *
     * @param request  参数: 用户名,密码(part),Json中头像字段为空,用files字段来传头像文件
     * @param fileAbsPath   头像文件的绝对路径, 为null时不上传文件
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int register(Request<RegisterReq> request, String fileAbsPath, Map<String, Object> tag, OnResponseListener listener) {
        // The avatar travels as a multipart part named "files", not inside the JSON params; a null
        // path sends the form with an empty file list.
        List<String> fileAbsPaths = new ArrayList<>();
        if (fileAbsPath != null) {
            fileAbsPaths.add(fileAbsPath);
        }
        return mHttpRequestManager.multipartRequest(getBaseURL() + API_REGISTER,request.getParams(),"files",fileAbsPaths, new RegisterResponseToken(this).getType(), tag, listener);
    }

    /** 更新用户信息
     * @param request   参数: 用户信息
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int updateInfo(Request<UserInfo> request, Map<String, Object> tag, OnResponseListener listener) {
        return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_UPDATE_USER_INFO,request.getParams(),new UserRawResponseToken(this).getType(), tag, listener);
    }

    /**
     * 修改手机及验证码
     *
     * @param request  参数: 手机及验证码
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int updateMobile(Request<UpdateMobileReq> request, Map<String, Object> tag, OnResponseListener listener) {
        // Posts to the same endpoint as updateInfo; only the params and the response token differ.
        return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_UPDATE_USER_INFO,request.getParams(),new UserRawResponseTokenTwo(this).getType(), tag, listener);
    }
    /**
     * 查询用户详细信息
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int readInfo(Map<String, Object> tag, OnResponseListener listener) {
        // The body is the params of an otherwise empty Request, so the server sees only whatever
        // common fields obtainRequest adds.
        return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_USER_INFO,ServiceManager.obtainRequest(new Object()).getParams(),new UserInfoResponseToken(this).getType(), tag, listener);
    }

    /**
     * 用户分享应用
     *
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int shareApp(Map<String, Object> tag, OnResponseListener listener) {
        // Same empty-request pattern as readInfo.
        return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SHARE_APP,ServiceManager.obtainRequest(new Object()).getParams(),new UserRawResponseTokenThree(this).getType(), tag, listener);
    }

    /**
     * 发送短信验证码(注册)
     * @param request  参数: 手机号
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int sendSMS(Request<SendSMSReq> request, Map<String, Object> tag, OnResponseListener listener) {
        return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SEND_SMS,request.getParams(),new UserStringResponseTokenThree(this).getType(), tag, listener);
    }

    /**
     * 发送短信验证码(找回密码)
     * @param request  参数: 手机号
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int sendSMSOfPwd(Request<SendSMSReq> request, Map<String, Object> tag, OnResponseListener listener) {
        return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_SEND_SMS_OF_PWD,request.getParams(),new UserStringResponseTokenFour(this).getType(), tag, listener);
    }

    /**
     * 修改密码
     *
     * @param request  参数: 密码, 新密码
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int updatePassword(Request<UpdatePasswordReq> request, Map<String, Object> tag, OnResponseListener listener) {
        return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_UPDATE_PASSWORD,request.getParams(),new UserStringResponseTokenFive(this).getType(), tag, listener);
    }

    /**
     * 修改手机发送验证码
     *
     * @param request  参数: 手机号
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int sendMobileChangeSMS(Request<SendSMSReq> request, Map<String, Object> tag, OnResponseListener listener) {
        // Mobile-change codes go to the mobile-update endpoint rather than the SMS endpoints used
        // by sendSMS and sendSMSOfPwd.
        return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_UPDATE_MOBILE_INFO,request.getParams(),new UserStringResponseToken(this).getType(), tag, listener);
    }

    /**
     * 更新头像
     *
     * @param fileAbsPath   头像的绝对路径
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int updateAvatar(String fileAbsPath, Map<String, Object> tag, OnResponseListener listener) {
        // Unlike register, the path is added even when null, so callers must pass a real file
        // path.
        List<String> fileAbsPaths = new ArrayList<>();
        fileAbsPaths.add(fileAbsPath);
        // Params come from obtainRequest(null), while readInfo and shareApp pass an empty Object.
        return mHttpRequestManager.multipartRequest(getBaseURL() + API_UPDATE_AVATAR,ServiceManager.obtainRequest(null).getParams(),"files",fileAbsPaths, new UserStringResponseTokenTwo(this).getType(), tag, listener);
    }

    /**
     * 通过环信id获取eve用户信息
     * @param request  参数:环信id
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int readAccounts(Request<ReadAccountsByEasemobIdReq> request, Map<String, Object> tag, OnResponseListener listener) {
        return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_READ_ACCOUNTS_BY_EASEMOB,request.getParams(),new AccountInfoListResponseToken(this).getType(), tag, listener);
    }

    /**
     * 个人信息
     * @param request  参数:userId or ease mobId
     * @param tag  用于标识该请求
     * @param listener 响应监听器
     * @return 请求的返回值
     */
    public int readPersonalInfo(Request<PersonalInfoReq> request, Map<String, Object> tag, OnResponseListener listener) {
        return mHttpRequestManager.jsonPostRequest(getBaseURL() + API_PERSONAL_READ_INFO,request.getParams(),new PersonalInfoResponseToken(this).getType(), tag, listener);
    }
}
