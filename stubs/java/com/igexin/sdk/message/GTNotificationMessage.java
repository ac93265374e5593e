// Stand-in for the Getui push SDK (com.igexin.sdk): only what this app calls.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
