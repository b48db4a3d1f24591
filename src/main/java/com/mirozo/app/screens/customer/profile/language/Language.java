/*
 * Plain data holder for one selectable app language, pairing a display name with a code. Only the
 * name has a getter, and toString prints both fields under an AppLanguage label.
 */
package com.mirozo.app.screens.customer.profile.language;

public class Language {
    String name;
    String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AppLanguage{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public void setCode(String code) {
        this.code = code;
    }
}
