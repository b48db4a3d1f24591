/*
 * Serializable carrier for a new user's email, first name, last name and gender. It mirrors the
 * fields of FacebookGraphResponse, so a profile can be copied across and passed between screens in
 * a Bundle.
 */
package com.mirozo.app.api.createuser;

import java.io.Serializable;

/**
 * Serializable holder for the sign-up details taken from a Facebook profile; it travels in a
 * Bundle under "CreateUserPayload". Every field stays null until set.
 */
public class CreateUserPayload implements Serializable {

    /**
     * Fixed explicitly so that a serialized form stays readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -1571795060722531305L;
    private String email;
    /**
     * Named with underscores like the Graph reply keys that FacebookGraphResponse reads.
     */
    private String first_name;
    private String last_name;
    private String gender;

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    @Override
    public String toString() {
        return "CreateUserPayload{" +
                "email='" + email + '\'' +
                ", first_name='" + first_name + '\'' +
                ", last_name='" + last_name + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
