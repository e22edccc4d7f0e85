/*
 * Registers a chat account on the server with the given name and password, and reports the outcome
 * to an optional callback.
 */
package com.braneza.umanto.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class LoginCreateAccountRunnable implements Runnable {
    final LoginActivity activity;
    final String userName;
    final String password;
    final EMCallBack callback;

    LoginCreateAccountRunnable(LoginActivity loginactivity, String userName, String password, EMCallBack emcallback) {
        activity = loginactivity;
        this.userName = userName;
        this.password = password;
        callback = emcallback;
    }

    @Override
    public void run() {
        try
        {
            // createAccountOnServer either returns or throws EaseMobException. On success
            // onSuccess fires, and the early return keeps onError from running.
            EMChatManager.getInstance().createAccountOnServer(userName, password);
            if (callback != null)
                callback.onSuccess();
            return;
        }
        catch (EaseMobException easemobexception)
        {
            // Only EaseMobException is caught. Its error code and message go to onError. With a
            // null callback, success and failure both pass with no report.
            if (callback != null)
                callback.onError(easemobexception.getErrorCode(), easemobexception.getMessage());
        }
    }
}
