/*
 * Token refresh reply that reuses the UserCredentials entity for its data, so the new access_token
 * arrives in the same type the session stores per role.
 */
package com.mirozo.app.api.token;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.UserCredentials;

/**
 * Reply to a token refresh; data carries the new access_token. data is null until set.
 */
public class RefreshTokenResponse extends BaseResponse {

    private UserCredentials data;

    public UserCredentials getData() {
        return data;
    }

    public void setData(UserCredentials data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RefreshTokenResponse{" +
                "data=" + data +
                '}';
    }
}
