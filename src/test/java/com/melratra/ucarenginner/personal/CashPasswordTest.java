/*
 * Walks the cash-password screens against the stub server. The tests cover setting a password with
 * an SMS code, changing it with the old one, recovering it by name and ID number, and the length
 * rules of each form. Each test signs in as a seeded user and then reads the users table to see
 * what was stored. Host.follow picks up each screen a tap starts, so the steps run in the order a
 * user takes them.
 */
package com.melratra.ucarenginner.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.ui.home.PassWordActivity;
import com.melratra.ucarenginner.ui.password.DialogEntryPasswordActivity;
import com.melratra.ucarenginner.ui.password.PurseForgetPasswordActivity;
import com.melratra.ucarenginner.ui.password.PurseNewPasswordSetActvity;
import com.melratra.ucarenginner.ui.password.PursePasswordUpdateActivity;
import com.melratra.ucarenginner.ui.password.PurseValidationFailureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Setting, changing and recovering the cash password. */
@RunWith(RobolectricTestRunner.class)
public class CashPasswordTest {

    /**
     * Works for any TextView, EditText included, so one helper fills every input on these forms.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void setWithTheSmsCode() throws Exception {
        final ReplacementServer server = Session.signIn("1002");
        Activity entry = Robolectric.buildActivity(PassWordActivity.class).setup().get();
        // User 1002 has no cash password yet, so the set entry is shown.
        assertEquals(View.VISIBLE, entry.findViewById(R.id.tv_set).getVisibility());
        WalletTest.tap(entry, R.id.tv_set);
        final Activity sms = Host.follow(5000);
        final TextView getCode = (TextView) sms.findViewById(R.id.tv_getCode);
        WalletTest.tap(sms, R.id.tv_getCode);
        // Once a code is sent, the button counts down in digits and stops taking taps.
        Wait.until(() -> getCode.getText().toString().matches("\\d+"));
        assertFalse(getCode.isClickable());
        // The code is read from the stub server's record of sent codes, under its own key.
        type(sms, R.id.ce_code, server.smsCodes.get("1:13800000002"));
        WalletTest.tap(sms, R.id.btn_new_password_next);
        final Activity set = Host.follow(5000);
        type(set, R.id.edt_password_inputview, "654321");
        WalletTest.tap(set, R.id.btn_new_password_next);
        Wait.until(set::isFinishing);
        assertEquals("654321", server.find("users", "id", "1002").get("cashPassword"));
        // Both the server's user and the locally held auth carry the new password.
        assertEquals("654321", AuthManager.geteAuth().getCashPassword());
    }

    @Test
    public void changeIsCheckedAgainstTheOldOne() throws Exception {
        final ReplacementServer server = Session.signIn("1001");
        final Activity update = Robolectric.buildActivity(PursePasswordUpdateActivity.class).setup().get();
        type(update, R.id.edt_password_inputview, "111111");
        type(update, R.id.edt_new_password_inputview, "222222");
        type(update, R.id.edt_again_password_inputview, "222222");
        WalletTest.tap(update, R.id.btn_update_pwd_to);
        // 1001's current password is 123456, so 111111 is refused with a toast and 123456 then
        // goes through.
        Wait.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(update, R.id.edt_password_inputview, "123456");
        WalletTest.tap(update, R.id.btn_update_pwd_to);
        Wait.until(update::isFinishing);
        assertEquals("222222", server.find("users", "id", "1001").get("cashPassword"));
    }

    @Test
    public void forgottenOneNeedsTheIdentityOrShowsTheFailurePage() throws Exception {
        final ReplacementServer server = Session.signIn("1001");
        final Activity forget = Robolectric.buildActivity(PurseForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_realname, "王建国");
        type(forget, R.id.et_idNo, "330102198001011235");
        WalletTest.tap(forget, R.id.tv_submit);
        // An ID number one digit off opens the failure page, while the form stays open for another
        // try.
        Activity failure = Host.follow(5000);
        assertEquals(PurseValidationFailureActivity.class, failure.getClass());
        // The ID number on file leads to the new-password screen.
        type(forget, R.id.et_idNo, "330102198001011234");
        WalletTest.tap(forget, R.id.tv_submit);
        final Activity set = Host.follow(5000);
        assertEquals(PurseNewPasswordSetActvity.class, set.getClass());
        type(set, R.id.edt_password_inputview, "777777");
        WalletTest.tap(set, R.id.btn_new_password_next);
        Wait.until(set::isFinishing);
        assertEquals("777777", server.find("users", "id", "1001").get("cashPassword"));
    }

    @Test
    public void forgottenOneWithNoIdNumberOnFileWorksAtTheFirstTry() throws Exception {
        final ReplacementServer server = Session.signIn("1002");
        // 1002 gets a password before recovery is tried; this user has no ID number on file.
        server.find("users", "id", "1002").put("cashPassword", "123456");
        final Activity forget = Robolectric.buildActivity(PurseForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_realname, "李四");
        type(forget, R.id.et_idNo, "330102199001011234");
        WalletTest.tap(forget, R.id.tv_submit);
        assertEquals(PurseValidationFailureActivity.class, Host.follow(5000).getClass());
        // A wrong name fails even with no ID number on file, while the matching name with the same
        // number passes.
        type(forget, R.id.et_realname, "李强");
        WalletTest.tap(forget, R.id.tv_submit);
        final Activity set = Host.follow(5000);
        type(set, R.id.edt_password_inputview, "777777");
        WalletTest.tap(set, R.id.btn_new_password_next);
        Wait.until(set::isFinishing);
        assertEquals("777777", server.find("users", "id", "1002").get("cashPassword"));
    }

    @Test
    public void lengthChecks() throws Exception {
        ReplacementServer server = Session.signIn("1002");
        Intent withdrawal = new Intent().putExtra("amount", "5").putExtra("cardId", "1");
        Activity entry = Robolectric.buildActivity(DialogEntryPasswordActivity.class, withdrawal).setup().get();
        type(entry, R.id.et_password, "12345");
        // The withdraw button is clickable only at six digits, and five leaves it off.
        assertFalse(entry.findViewById(R.id.tv_withdraw).isClickable());
        type(entry, R.id.et_password, "123456");
        assertTrue(entry.findViewById(R.id.tv_withdraw).isClickable());

        Activity update = Robolectric.buildActivity(PursePasswordUpdateActivity.class).setup().get();
        type(update, R.id.edt_password_inputview, "123456");
        type(update, R.id.edt_new_password_inputview, "654321");
        type(update, R.id.edt_again_password_inputview, "65432");
        // A five-digit confirmation keeps the update button off even when the other two fields are
        // full.
        assertFalse(update.findViewById(R.id.btn_update_pwd_to).isClickable());
        type(update, R.id.edt_again_password_inputview, "654321");
        assertTrue(update.findViewById(R.id.btn_update_pwd_to).isClickable());

        final Activity set = Robolectric.buildActivity(PurseNewPasswordSetActvity.class).setup().get();
        type(set, R.id.edt_password_inputview, "12345");
        WalletTest.tap(set, R.id.btn_new_password_next);
        // Five digits are refused with a toast on submit.
        assertEquals("密码长度不对！", ShadowToast.getTextOfLatestToast());
        type(set, R.id.edt_password_inputview, "65432199");
        WalletTest.tap(set, R.id.btn_new_password_next);
        Wait.until(set::isFinishing);
        Map<String, Object> user = server.find("users", "id", "1002");
        // Eight digits were typed but 654321 is stored, so the field keeps only its first six.
        assertEquals("654321", user.get("cashPassword"));
    }
}
