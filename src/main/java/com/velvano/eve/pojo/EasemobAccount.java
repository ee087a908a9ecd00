package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * Login of an account on the chat service.
 */
public class EasemobAccount implements Serializable {
    String username;
    /**
     * Serialized with the rest of the object, as the field is not transient.
     */
    String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
