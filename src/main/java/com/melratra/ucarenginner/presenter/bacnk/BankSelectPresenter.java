/*
 * Shows the user's linked payout accounts and handles binding and unbinding them. walletInfo runs
 * through the callback from InfoCallBack. It splits the server's card list by card type, keeps one
 * id for type 2 and one for type 3, sends their number and name to the view, and caches the full
 * list as JSON in shared preferences. unBind later reads those ids, so it depends on a wallet
 * response having arrived first; until then both are 0. bindAl and bindWx first fetch the user and
 * go on only when an id number is on file, and addBankCard sends a WeChat auth code to create the
 * card.
 */
package com.melratra.ucarenginner.presenter.bacnk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.melratra.ucarenginner.api.CardAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.BankResponse;
import com.melratra.ucarenginner.bean.CarInfo;
import com.melratra.ucarenginner.bean.CardResponse;
import com.melratra.ucarenginner.bean.login.User;
import com.melratra.ucarenginner.bean.wx.WxScope;
import com.melratra.ucarenginner.bean.wx.WxState;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.JsonUtils;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.bank.BankAddActivity;
import com.melratra.ucarenginner.ui.bank.UnBindCard;
import com.melratra.ucarenginner.ui.bank.interfaces.IBankSelect;
import com.melratra.ucarenginner.ui.personalcenter.interfaces.IGetUserInfo;
import com.melratra.ucarenginner.widget.dialog.ConfirmDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class BankSelectPresenter{
    private IBankSelect ife;
    /**
     * Id of the last type-2 card seen by walletInfo; it stays at the int default 0 until such a
     * card arrives.
     */
    private int alipyId;
    /**
     * Id of the last type-3 card seen by walletInfo; it is also 0 until one arrives.
     */
    private int weixinId;

    private List<CarInfo> list;
    private IWXAPI mWeixinAPI;


    public BankSelectPresenter(Context context,IBankSelect ife) {
        this.ife = ife;
        if(mWeixinAPI==null) {
            // The WeChat SDK handle is built in the constructor and reused by bindWx to register
            // and send the auth request.
            mWeixinAPI = WXAPIFactory.createWXAPI(context,
                    "YOUR_WX_APP_ID", false);

        }
    }

    public void walletInfo(Context context,BankResponse result){
        // A missing response, data block or card list leaves the ids, the view and the cached list
        // untouched.
        if(result==null||result.getData()==null||result.getData().getCards()==null) return ;
        list=result.getData().getCards();
        // Cards of any other type are skipped. If two cards share a type, the later one overwrites
        // the stored id and the view's data.
        for(CarInfo car:list){
            if(car.getCardType()==2){
                alipyId=car.getId();
                ife.setAlData(car.getCardNumber(),car.getName());
            }else if(car.getCardType()==3){
                weixinId =car.getId();
                ife.setWxData(car.getCardNumber(),car.getName());
            }
        }
        SharedPreferences sp = context.getSharedPreferences("card", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cardlist",JsonUtils.toJson(result.getData().getCards()));
        // commit writes synchronously, so the cached list is stored before this method returns.
        editor.commit();
    }

    public Callback InfoCallBack(final Context context) {
        return new BaseUICallBack<BankResponse>(BankResponse.class) {
            @Override
            public void success(BankResponse body) {
                walletInfo(context,body);
            }
        };
    }
    public void addBankCard(final Context context, int type, SendAuth.Resp auth) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the card type and the WeChat auth code carry information; the number and name
            // go out as empty strings.
            jsonObject.put("cardNumber", "");
            jsonObject.put("name", "");
            jsonObject.put("cardType", type);
            jsonObject.put("wchatCode", auth.code);
            CardAPI.create(jsonObject.toString(), new BaseUICallBack<CardResponse>(CardResponse.class) {
                @Override
                public void success(CardResponse body) {
                    MyUtils.toast(context, "绑定微信成功");
                    ife.refreshBankInfo();
                }
            });
        } catch (JSONException e) {

            // A JSON failure is only logged, and no create request is sent.
            e.printStackTrace();
        }
    }

    public void unBind(final BaseActivity activity, final boolean al) {
        activity.showConfirm("确定要解除账号和货车兄弟的关联吗？", "确定", "取消", new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                Intent intent=new Intent(activity,UnBindCard.class);
                // The flag picks which stored id is passed on. With no earlier wallet response,
                // that id is the default 0.
                intent.putExtra("id",al?alipyId: weixinId);
                intent.putExtra("al",al);
                activity.startActivity(intent);
            }
        });
    }


    public void bindAl(final Context context) {
        MyUtils.getUserInfo(context, new IGetUserInfo() {
            @Override
            public void success(User user) {
                // Binding requires a non-empty id number; otherwise the user is told to complete
                // real-name verification first.
                if (!TextUtils.isEmpty(user.getIdNo())) {

                    Bundle bundle=new Bundle();
                    bundle.putString("realName", AuthManager.geteAuth().getRealname());
                   MyUtils.openActivity(context, BankAddActivity.class,bundle);
                }else{
                    MyUtils.toast(context,"请先进行实名认证");
                }
            }
        });

    }

    public void bindWx(final Context context) {
        // Without an installed WeChat client, both the user lookup and the auth request are
        // skipped.
        if (!MyUtils.validateWx(context)) {
            MyUtils.toast(context, "请先安装微信");
            return;
        }
        MyUtils.getUserInfo(context, new IGetUserInfo() {
            @Override
            public void success(User user) {
                if (!TextUtils.isEmpty(user.getIdNo())) {

                    // The app is registered just before each request. The scope asks for user
                    // info, and the WxState value travels with the request as its state.
                    mWeixinAPI.registerApp("YOUR_WX_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = WxScope.snsapi_userinfo.name();
                    req.state = WxState.status;
                    mWeixinAPI.sendReq(req);
                }else{
                    MyUtils.toast(context,"请先进行实名认证");
                }
            }
        });


    }
}
