/*
 * Builds two message types, Event and Status, with their builders, and turns an exception into a
 * short text. Each optional field is set only when it differs from its default. Each method
 * catches failures and returns null instead of throwing.
 */
package unnamed;

public abstract class EventFactory {
    /**
     * buildEvent leaves the status unset when it equals this value, 0.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        int initialValue = EventConstants.INITIAL_VALUE;
    }

    /**
     * Yields "SimpleName:message", or "SimpleName:" when the message is null, cut to 40
     * characters. For example, an IllegalStateException with message "bad" gives
     * "IllegalStateException:bad", 25 characters, unchanged. A null exception gives null.
     */
    public static String describeException(Exception exc) {
        if (exc == null) {
            return null;
        }
        try {
            String simpleName = exc.getClass().getSimpleName();
            String message = exc.getMessage();
            String description = simpleName + ":" + (message == null ? "" : message);
            int level = LogConfig.LEVEL;
            return description.length() > 40 ? description.substring(0, 40) : description;
        } catch (Throwable e) {
            int level = LogConfig.LEVEL;
            return null;
        }
    }

    /**
     * Code and detail are always copied from info. A null info or broadcastAction throws inside
     * the try, and the method then returns null.
     */
    public static Event buildEvent(int status, int mode, ViewListener info, String id, EventAction broadcastAction) {
        try {
            ProtoRecordBuilder recordBuilder = ProtoRecord2.newBuilder();
            int code = info.code;
            // copyOnWrite comes before every direct write to the builder's instance, so the write
            // lands on the builder's own copy.
            recordBuilder.copyOnWrite();
            ProtoRecord2.setCode((ProtoRecord2) recordBuilder.instance, code);
            String detail = info.detail;
            recordBuilder.copyOnWrite();
            ProtoRecord2.setDetail((ProtoRecord2) recordBuilder.instance, detail);
            int subCode = info.subCode;
            // A zero subCode and a null id are treated as absent and left unset.
            if (subCode != 0) {
                recordBuilder.copyOnWrite();
                ProtoRecord2.setSubCode((ProtoRecord2) recordBuilder.instance, subCode);
            }
            if (status != EventFactory.DEFAULT_CODE) {
                recordBuilder.setStatus(status);
            }
            if (id != null) {
                recordBuilder.copyOnWrite();
                ProtoRecord2.setId((ProtoRecord2) recordBuilder.instance, id);
            }
            EventBuilder eventBuilder = Event.newBuilder();
            eventBuilder.setRecord(recordBuilder);
            eventBuilder.setMode(mode);
            if (!broadcastAction.equals(EventAction.BROADCAST_ACTION_UNSPECIFIED)) {
                eventBuilder.copyOnWrite();
                Event.setAction((Event) eventBuilder.instance, broadcastAction);
            }
            return (Event) eventBuilder.build();
        } catch (Throwable e) {
            int level = LogConfig.LEVEL;
            return null;
        }
    }

    public static Status buildStatus(int code, EventAction service) {
        try {
            ProtoWrapper statusBuilder = Status.newBuilder();
            statusBuilder.copyOnWrite();
            Status.setCode((Status) statusBuilder.instance, code);
            if (!service.equals(EventAction.BROADCAST_ACTION_UNSPECIFIED)) {
                statusBuilder.copyOnWrite();
                Status.setAction((Status) statusBuilder.instance, service);
            }
            return (Status) statusBuilder.build();
        } catch (Exception e) {
            int level = LogConfig.LEVEL;
            return null;
        }
    }

}
