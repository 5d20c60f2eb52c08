/*
 * Plain holder of five event fields, each with a getter and a setter that returns the same
 * instance.
 */
package com.galravo.module_base.entity;

/**
 * One event for POST eventLog/record. Setters return this so an event is built in one chain.
 */
public class EventInfo {
    /**
     * Kept as text exactly as set; this class neither formats nor parses the time.
     */
    private String eventTime;//事件时间
    /**
     * A plain int code with no range check here; it stays 0 until set.
     */
    private int eventType;//事件类型
    private String eventId;//事件id
    private String eventContent;//事件内容
    /**
     * Null unless set; it links the events of one order recording together.
     */
    private String traceId;//追踪id(订单录制id)

    public String getEventTime() {
        return eventTime;
    }

    public EventInfo setEventTime(String eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    public int getEventType() {
        return eventType;
    }

    public EventInfo setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }

    public String getEventId() {
        return eventId;
    }

    public EventInfo setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getEventContent() {
        return eventContent;
    }

    public EventInfo setEventContent(String eventContent) {
        this.eventContent = eventContent;
        return this;
    }

    public String getTraceId() {
        return traceId;
    }

    public EventInfo setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }
}
