// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.relation.api.bean;

public class RelationBean {
    private long gid;
    private Object name;
    public void setGid(long p0) {
        this.gid = p0;
    }
    public void setName(Object p0) {
        this.name = p0;
    }
}
