/*
 * Wraps either a message String or an arbitrary object for the event bus. Each constructor fills
 * one and leaves the other null, and a receiver must cast getEntity to the type it expects.
 */
package com.ixrilia.electronic_module.entity;

/**
 * EventBus事件：消息或实体
 */
public class Event {
    private String message;
    private Object entity;

    public Event(String message) {
        this.message = message;
    }

    public Event(Object entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }
}
