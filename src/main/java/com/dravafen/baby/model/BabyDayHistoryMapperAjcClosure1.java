/*
 * Holds the mapper, the response and the join point in its state array. When the aspect runs it,
 * the closure calls BabyDayHistoryMapper.apply_aroundBody0 with them and ignores the args passed
 * to run.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.api.response.HistoryByDayResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BabyDayHistoryMapperAjcClosure1 extends AroundClosure {
    public BabyDayHistoryMapperAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BabyDayHistoryMapper mapper = (com.dravafen.baby.model.BabyDayHistoryMapper) this.state[0];
        HistoryByDayResponse response = (com.dravafen.baby.api.response.HistoryByDayResponse) this.state[1];
        return BabyDayHistoryMapper.apply_aroundBody0(mapper, response, (JoinPoint) this.state[2]);
    }
}
