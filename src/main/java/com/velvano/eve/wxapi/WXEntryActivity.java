/*
 * Declares a WeChat callback activity that takes all of its behaviour from the Umeng base class.
 */
package com.velvano.eve.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
