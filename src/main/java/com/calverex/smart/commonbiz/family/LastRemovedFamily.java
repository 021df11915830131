/*
 * Remembers one family id and whether a request has been marked for it. hasRequested answers true
 * only for that exact id with the flag set, clear resets the id to -1, and clearRequested ignores
 * ids that don't match.
 */
package com.calverex.smart.commonbiz.family;

public class LastRemovedFamily {
    private long familyId;
    private boolean hasRequested;

    public LastRemovedFamily(long familyId) {
        this.familyId = familyId;
        hasRequested = false;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void clear() {
        familyId = -1;
        hasRequested = false;
    }

    public boolean hasRequested(long lastRemovedFamilyId) {
        return familyId == lastRemovedFamilyId && hasRequested;
    }

    public void requested(long familyId) {
        this.familyId = familyId;
        hasRequested = true;
    }

    public void clearRequested(long familyId) {
        if (familyId == this.familyId) {
            hasRequested = false;
        }
    }

    public void tagLastFamily(long currentFamilyId) {
        // Switching to another id drops the flag, while tagging the same id again keeps it.
        if (familyId != currentFamilyId) {
            hasRequested = false;
        }
        familyId = currentFamilyId;
    }
}
