/*
 * Holds the mapper, the response and the join point in its state array. When the aspect runs it,
 * the closure calls StationDayHistoryMapper.apply_aroundBody0 with them and ignores the args given
 * to run.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.api.response.HistoryByDayResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StationDayHistoryMapperAjcClosure1 extends AroundClosure {
    public StationDayHistoryMapperAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        StationDayHistoryMapper mapper = (com.dravafen.baby.model.StationDayHistoryMapper) this.state[0];
        HistoryByDayResponse response = (com.dravafen.baby.api.response.HistoryByDayResponse) this.state[1];
        return StationDayHistoryMapper.apply_aroundBody0(mapper, response, (JoinPoint) this.state[2]);
    }
}
