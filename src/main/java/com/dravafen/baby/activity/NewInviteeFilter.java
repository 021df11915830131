package com.dravafen.baby.activity;

import com.dravafen.baby.api.response.SharedUser;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;

import io.reactivex.functions.Predicate;

import java.util.Iterator;

/**
 * Keeps a shared user only if no entry in validUsers has the same member id and the user name
 * equals the invited email.
 */
class NewInviteeFilter implements Predicate<SharedUserInfoBean> {
    final ShareDeviceActivity$3 parent;

    NewInviteeFilter(ShareDeviceActivity$3 activity) {
        this.parent = activity;
    }

    public boolean test(SharedUserInfoBean sharedUserInfoBean) throws Exception {
        boolean isDup = false;
        Iterator iterator = this.parent.activity.validUsers.iterator();

        while(iterator.hasNext()) {
            SharedUser.Data data = (SharedUser.Data)iterator.next();
            // The id is turned into text to compare with member_id; for example, 42 becomes "42".
            // The loop keeps scanning after a match.
            if (data.member_id.equals("" + sharedUserInfoBean.getMemeberId())) {
                isDup = true;
            }
        }

        // The email comparison is exact and case-sensitive.
        return !isDup && sharedUserInfoBean.getUserName().equals(this.parent.email);
    }
}
