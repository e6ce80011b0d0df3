package com.sybemex.jiffy.mediate;

/** The push message types, named as the "message_type" entry of a push message names them. */
public enum MessageTypes {
    notification,
    ping,
    sync_object,
    new_transaction_seq;

    /** The type named by the message, or null for a name that is not listed. */
    public static MessageTypes getEnum(String name) {
        for (MessageTypes type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
