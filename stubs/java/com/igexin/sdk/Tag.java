// Stand-in for the Getui push SDK (com.igexin.sdk): only what this app calls.
package com.igexin.sdk;

public class Tag {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
