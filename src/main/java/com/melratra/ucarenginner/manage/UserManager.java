/*
 * Keeps the signed-in User in memory, with a JSON copy in the settings preferences under
 * user_info, in the same way AuthManager keeps Auth. geteUser trusts the memory copy only while
 * its phone is non-empty; otherwise it reloads and adopts the stored copy. cacheUser writes both
 * copies and destroy clears both.
 */
package com.melratra.ucarenginner.manage;

import android.content.Context;
import android.text.TextUtils;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.login.User;
import com.melratra.ucarenginner.db.snappydb.SnappydbWrapper;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.home.APPApplication;

public class UserManager
{
  private static final String keys = "user_info";
  private static User mUser = new User();

  public static User geteUser() {
    return geteUser(APPApplication.getInstance());
  }

  public static int geteMembers() {
    // Returns 0 when no user is loaded from memory or preferences.
    return geteUser(APPApplication.getInstance()) == null ? 0 : geteUser(APPApplication.getInstance()).getMembers();
  }

  public static User geteUser(Context context) {
    synchronized (UserManager.class) {
      if ((mUser != null) && (!TextUtils.isEmpty(mUser.getPhone()))) {
        return mUser;
      }
      return getCacheUser(context);
    }
  }

  private static User getCacheUser(Context context) {
    User tmpUser = null;
    try {
      String cacheUser = MyUtils.getSp(context, context.getString(R.string.sp_setting), keys);
      // An empty stored string, as destroy writes, returns null and leaves mUser as it was.
      if (!TextUtils.isEmpty(cacheUser)) {
        tmpUser = ObjectMapperManager.readValue(cacheUser, User.class);
        mUser = tmpUser;
      }
      return tmpUser;
    } catch (Exception e) {
      e.printStackTrace();
    }return tmpUser;
  }

  public static void cacheUser(Context context, User user) throws Exception {
    synchronized (UserManager.class) {
      mUser = user;
    }
    // The memory copy is set under the class lock before the JSON copy is written.
    MyUtils.saveSp(context, context.getString(R.string.sp_setting), keys, ObjectMapperManager.writeValueAsString(user));
  }

  public static void destroy(Context context) throws Exception {
    mUser = new User();
    new SnappydbWrapper(context);
    MyUtils.saveSp(context, context.getString(R.string.sp_setting), keys, "");
  }
}
