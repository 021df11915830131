package com.dravafen.baby.setting.child.select

import com.dravafen.baby.bean.ChildBean

interface ChildSelectCallback {
    fun onChildSelect(child: ChildBean?, obj: Any) {
        // No-op by default; implementers override when needed
    }
    /**
     * Implementers must decide whether obj counts as useless; there is no default.
     */
    fun useless(obj: Any?): Boolean
}
