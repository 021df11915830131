package com.dravafen.baby.setting.child.select

import com.dravafen.baby.bean.ChildBean

interface ChildSelectCallback {
    fun onChildSelect(child: ChildBean?, source: Any) {
        // No-op by default; implementers override when needed
    }
    /**
     * Implementers must decide whether source counts as useless; there is no default.
     */
    fun useless(source: Any?): Boolean
}
