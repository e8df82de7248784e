package com.branerio.aifun.ui.discovery.grouplist.bean;

/**
 * Group-owner certification status and its text; status -1 marks a failed query.
 */
public class AuthStatus {
    private int authStatus;
    private String authStatusText;

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthStatusText() {
        return authStatusText;
    }

    public void setAuthStatusText(String authStatusText) {
        this.authStatusText = authStatusText;
    }
}
