// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;

/** Members of a home. The stand-in cloud keeps no member but each home's owner, and no invitations. */
public interface IThingHomeMember {
    public default void removeMember(long memberId, IResultCallback callback) {
        if (callback != null) {
            callback.onError("MEMBER_NOT_EXIST", "no member " + memberId);
        }
    }
    public default void processInvitation(long relationId, boolean accept, IResultCallback callback) {
        if (callback != null) {
            callback.onError("INVITATION_NOT_EXIST", "no invitation " + relationId);
        }
    }
}
