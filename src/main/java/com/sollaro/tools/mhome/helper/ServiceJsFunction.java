/*
 * Bridge object handed to a WebView so page JavaScript can call into the app through its
 * @JavascriptInterface methods. Each constructor stores one callback. Each bridge method forwards
 * to its callback only when that field is non-null, so a call meant for another page type does
 * nothing. web_login is the one call fanned out to every set callback. WebView invokes these
 * methods on its own JavaScript thread, so the callbacks run off the main thread.
 */
package com.sollaro.tools.mhome.helper;

import android.webkit.JavascriptInterface;

public class ServiceJsFunction {

	/**
	 * Public fields, so a caller may set further callbacks after construction; every bridge method
	 * tests for null first.
	 */
	public OnJsVipCallBack vipCallBack;
	public OnJsInviteCallBack inviteCallBack;
	public OnJsFreeVipCallBack freeVipCallBack;
	public OnJsKefuCallBack kefuCallBack;
	public OnJsWZRankCallBack wzRankCallBack;
	public OnJsTKResultCallBack tkResultCallBack;

	public ServiceJsFunction(OnJsTKResultCallBack callBack){
		this.tkResultCallBack = callBack;
	}
	
	public ServiceJsFunction(OnJsWZRankCallBack callBack){
		this.wzRankCallBack = callBack;
	}
	
	public ServiceJsFunction(OnJsKefuCallBack callBack){
		this.kefuCallBack = callBack;
	}
	
	public ServiceJsFunction(OnJsFreeVipCallBack callBack){
		this.freeVipCallBack = callBack;
	}
	
	public ServiceJsFunction(OnJsInviteCallBack callBack){
		this.inviteCallBack = callBack;
	}
	
	public ServiceJsFunction(OnJsVipCallBack callBack){
		this.vipCallBack = callBack;
	}
	
	
	@JavascriptInterface
	public void kefu(){
		if(vipCallBack != null){
			vipCallBack.onKefu();
		}
	}

	@JavascriptInterface
	public void qqwpa(String qq){
		if(vipCallBack != null){
			vipCallBack.onQqwpa(qq);
		}
	}

	@JavascriptInterface
	public void joinQQGroup(String key){
		if(vipCallBack != null){
			vipCallBack.onJoinQqGroup(key);
		}
	}

	/**
	 * Calls onLogin on each non-null callback in this fixed order: vip, invite, freeVip, kefu,
	 * wzRank; OnJsTKResultCallBack has no onLogin.
	 */
	@JavascriptInterface
	public void web_login(){
		if(vipCallBack != null){
			vipCallBack.onLogin();
		}
		if(inviteCallBack != null){
		   inviteCallBack.onLogin();	
		}
		if(freeVipCallBack != null){
			freeVipCallBack.onLogin();
		}
		if(kefuCallBack != null){
			kefuCallBack.onLogin();
		}
		if(wzRankCallBack != null){
			wzRankCallBack.onLogin();
		}
		
	}

	@JavascriptInterface
	public void common_share(String content){
		if(inviteCallBack != null){
		   inviteCallBack.onShare(content);	
		}
	}

	@JavascriptInterface
	public void getFreeVip(){
		if(freeVipCallBack != null){
		   freeVipCallBack.onGetFreeVip();	
		}
	}

	@JavascriptInterface
	public void openKeFu(){
		if(kefuCallBack != null){
		   kefuCallBack.onOpenKefu();	
		}
	}
	
	@JavascriptInterface
	public void do_other_action(String action){
		if(vipCallBack != null){
		   vipCallBack.onDoOtherAction(action);	
		}
	}

	@JavascriptInterface
	public void web_go_wz(){
		if(wzRankCallBack != null){
		   wzRankCallBack.onGoWz();	
		}
	}
	@JavascriptInterface
	public void web_play_ad(){
		if(wzRankCallBack != null){
		   wzRankCallBack.onPlayAd();	
		}
	}
	/**
	 * Despite the JavaScript name, this reaches only tkResultCallBack, not kefuCallBack.
	 */
	@JavascriptInterface
	public void web_kefu(){
		if(tkResultCallBack != null){
		   tkResultCallBack.onTkResult();	
		}
	}
	
	/**
	 * Receives kefu, qqwpa, joinQQGroup, do_other_action and web_login from the page.
	 */
	public interface OnJsVipCallBack {
		void onTextAction(String text);
		void onUrlAction(String url);
		void onKefu();
		void onQqwpa(String qq);
		void onJoinQqGroup(String key);
		void onLogin();
		void onDoOtherAction(String action);
	}
	
	public interface OnJsInviteCallBack {
		void onLogin();
		void onShare(String content);
	}
	
	public interface OnJsFreeVipCallBack {
		void onLogin();
		void onGetFreeVip();
	}
	
	public interface OnJsKefuCallBack {
		void onLogin();
		void onOpenKefu();
	}
	
	public interface OnJsWZRankCallBack {
		void onLogin();
		void onGoWz();
		void onPlayAd();
	}

	public interface OnJsTKResultCallBack {
		void onTkResult();
	}

}
