package com.mirozo.app.api.password;

import com.mirozo.app.api.BaseResponse;

import h.b.d_2;
import h.b.h_2;
import h.b.m;
import h.b_2;

public interface ChangePassword {

    @d_2
    @m("account/change-password")
    b_2<BaseResponse> changePassword(@h_2("Authorization") String authorization,
                                     @h.b.b_2("old_password") String old_password,
                                     @h.b.b_2("new_password") String new_password);
}
