/*
 * Keeps the signed-in account's Auth in a static field, backed by a JSON copy in the app's
 * settings preferences under the key auth_info. Reads go through geteAuth, which trusts the
 * in-memory copy only while its token is non-empty and otherwise reloads from preferences.
 * cacheAuth writes both copies and destroy resets them. The helper getters derive token, id, user
 * type and admin status from that lookup, returning null or 0 when no Auth is found. Access to
 * mAuth is guarded by the class lock in geteAuth and cacheAuth.
 */
package com.melratra.ucarenginner.manage;

import android.content.Context;
import android.text.TextUtils;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.home.APPApplication;
import com.umeng.analytics.MobclickAgent;

public class AuthManager
{
  private static final String keys = "auth_info";
  private static Auth mAuth = new Auth();

  public static Auth geteAuth() {
    return geteAuth(APPApplication.getInstance());
  }

  public static Auth geteAuth(Context context) {
    synchronized (AuthManager.class) {
      // The token marks a loaded session; an Auth with an empty token falls through to the stored
      // copy.
      if ((mAuth != null) && (!TextUtils.isEmpty(mAuth.getToken()))) {
        return mAuth;
      }
      return getCacheAuth(context);
    }
  }
  public static String getToken(Context context) {
    return geteAuth(context) == null ? null : geteAuth(context).getToken();
  }

  public static int getUserType() {
    return geteAuth() == null ? 0 : geteAuth().getUserType();
  }

  public static boolean isAdmin() {
    boolean isAdmin = false;
    if (geteAuth() != null) {
      // getAdminId() is joined with "" so the ids are compared as text, ignoring case; a null id
      // (no id, or "0") is no admin.
      if ((geteAuth().getAdminId() + "").equalsIgnoreCase(getId()))
        isAdmin = true;
      else {
        isAdmin = false;
      }
    }
    return isAdmin;
  }

  public static String getToken() {
    return getToken(APPApplication.getInstance());
  }

  public static String getId(Context context) {
    // An id of "0" is treated like no id and yields null.
    return (geteAuth(context) == null) || ("0".equalsIgnoreCase(geteAuth(context).getId())) ? null : geteAuth(context).getId();
  }

  public static String getId() {
    return getId(APPApplication.getInstance());
  }

  private static Auth getCacheAuth(Context context) {
    Auth tmpAuth = null;
    try {
      // The stored JSON is parsed only when non-empty; an empty string, as written by destroy,
      // returns null and leaves mAuth unchanged.
      String cacheAuth = MyUtils.getSp(context, context.getString(R.string.sp_setting), keys);
      if (!TextUtils.isEmpty(cacheAuth)) {
        tmpAuth = ObjectMapperManager.readValue(cacheAuth, Auth.class);
        mAuth = tmpAuth;
      }
      return tmpAuth;
    } catch (Exception e) {
      e.printStackTrace();
    }return tmpAuth;
  }

  public static void cacheAuth(Context context, Auth auth) throws Exception {
    synchronized (AuthManager.class) {
      mAuth = auth;
    }
    // The analytics profile sign-in uses the Auth id, and the JSON copy is written after the
    // memory copy is set.
    MobclickAgent.onProfileSignIn(auth.getId());
    MyUtils.saveSp(context, context.getString(R.string.sp_setting), keys, ObjectMapperManager.writeValueAsString(auth));
  }

  public static void destroy(Context context) throws Exception {
    // Resets memory to a fresh Auth and stores an empty string, so later reads find no cached
    // session.
    mAuth = new Auth();
    MobclickAgent.onProfileSignOff();
    MyUtils.saveSp(context, context.getString(R.string.sp_setting), keys, "");
  }
}
