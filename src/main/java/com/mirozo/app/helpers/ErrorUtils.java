package com.mirozo.app.helpers;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.MyRetrofitInterceptor;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads the server's reply out of a failed (non-2xx) response.
 */
public class ErrorUtils {

    /**
     * Never null. The error body is read with the converter of the last built Retrofit client.
     * When it cannot be read or carries no message, the message is the HTTP status, such as
     * "HTTP 500 Internal Server Error".
     */
    public static BaseResponse parseError(Response<?> response) {
        BaseResponse error = null;
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                error = MyRetrofitInterceptor.retrofit
                        .<BaseResponse>responseBodyConverter(BaseResponse.class, new Annotation[0])
                        .convert(errorBody);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (error == null) {
            error = new BaseResponse();
        }
        if (error.getMessage() == null) {
            error.setMessage("HTTP " + response.code() + " " + response.message());
        }
        return error;
    }
}
