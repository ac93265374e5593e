// Stand-in for the Getui push SDK (com.igexin.sdk): only what this app calls.
package com.igexin.sdk.message;

/** A pass-through message: the payload bytes sent from the server. */
public class GTTransmitMessage {
    private final byte[] payload;
    private final String messageId;
    private final String taskId;

    public GTTransmitMessage(byte[] payload, String messageId, String taskId) {
        this.payload = payload;
        this.messageId = messageId;
        this.taskId = taskId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTaskId() {
        return taskId;
    }
}
