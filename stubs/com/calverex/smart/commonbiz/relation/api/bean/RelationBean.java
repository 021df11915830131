// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.relation.api.bean;

public class RelationBean {
    private long gid;
    private Object name;
    public void setGid(long gid) {
        this.gid = gid;
    }
    public void setName(Object name) {
        this.name = name;
    }
}
