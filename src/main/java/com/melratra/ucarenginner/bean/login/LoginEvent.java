/*
 * Event object posted on the default greenrobot EventBus; sendMsgLogon posts one with idNeed set
 * to 0 for any registered subscribers.
 */
package com.melratra.ucarenginner.bean.login;

import de.greenrobot.event.EventBus;

public class LoginEvent {
    public int idNeed = 0;

    public LoginEvent(int id) {
        this.idNeed = id;
    }

    public static void sendMsgLogon(){
        LoginEvent event = new LoginEvent(0);
        EventBus.getDefault().post(event);
    }
}
