/*
 * Reply of either sign-in call: BaseResponse fields plus the issued UserCredentials in data, which
 * stays null until filled in.
 */
package com.mirozo.app.api.login;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.UserCredentials;

public class AuthenticationResponse extends BaseResponse {

    private UserCredentials data;

    public UserCredentials getData() {
        return data;
    }

    public void setData(UserCredentials data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AuthenticationResponse{" +
                "data=" + data +
                '}';
    }
}
