package com.calverex.smart.panelcaller.event;

/**
 * Posted on the event bus when the user dissolved a group from the panel caller, so that the
 * screens showing it can drop it.
 */
public class EventDismissGroupManually {

    private final long groupId;

    public EventDismissGroupManually(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
