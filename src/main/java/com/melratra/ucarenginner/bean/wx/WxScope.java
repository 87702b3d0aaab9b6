package com.melratra.ucarenginner.bean.wx;

/**
 * Only one scope is declared, so no other scope can be chosen from this enum.
 */
public enum  WxScope {
    snsapi_userinfo //scope  应用授权作用域，snsapi_userinfo （弹出授权页面，可通过openid拿到昵称、性别、所在地。并且， 即使在未关注的情况下，只要用户授权，也能获取其信息）
}
