/*
 * Holds one configuration row with a single int, serviceMember, and its id.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Entity mapped to table "SYS_CONFIG_SERVICE".
 */
public class SysConfigService {

    private Long id;
    /**
     * A primitive, so it reads 0 until set; this class gives its values no meaning.
     */
    private int serviceMember;

    public SysConfigService() {
    }

    public SysConfigService(Long id, int serviceMember) {
        this.id = id;
        this.serviceMember = serviceMember;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getServiceMember() {
        return serviceMember;
    }

    public void setServiceMember(int serviceMember) {
        this.serviceMember = serviceMember;
    }
}
