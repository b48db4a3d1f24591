/*
 * Copies the Facebook Graph "me" profile into the fragment's createUserPayload, creating the
 * payload if there is none yet. Gson parses the JSON object's string form into a
 * FacebookGraphResponse, and then first name, last name, email and gender are set on the payload.
 * The other requested fields are not copied, and a null object leaves the payload untouched.
 */
package com.mirozo.app.screens.customer.login;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.mirozo.app.api.createuser.CreateUserPayload;
import com.mirozo.app.api.facebook.FacebookGraphResponse;

import org.json.JSONObject;

class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    final SignInFragment fragment;

    FacebookGraphCallback(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if (object != null) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            FacebookGraphResponse graphResponse = gson.fromJson(object.toString(), FacebookGraphResponse.class);
            // The payload may already exist from FacebookLoginCallback.onSuccess; it is created
            // here only when absent.
            if (fragment.createUserPayload == null) {

                fragment.createUserPayload = new CreateUserPayload();
            }
            fragment.createUserPayload.setFirst_name(graphResponse.getFirst_name());
            fragment.createUserPayload.setLast_name(graphResponse.getLast_name());
            fragment.createUserPayload.setEmail(graphResponse.getEmail());
            fragment.createUserPayload.setGender(graphResponse.getGender());

        }
    }
}
