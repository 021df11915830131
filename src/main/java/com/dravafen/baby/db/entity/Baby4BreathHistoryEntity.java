/*
 * Holds one history record as an int value and a nullable Long id, added to the user, device,
 * child and timestamp fields that the cursor reads through inherited getters.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.Export;

@Export (enable = false)
public class Baby4BreathHistoryEntity extends SockHistoryEntity {

    // Null until the cursor's put stores the entity and writes the assigned id back through setId.
    private Long id;

    private int value;

    public Baby4BreathHistoryEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
