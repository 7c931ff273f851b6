/*
 * Serializable transfer object for one log, with the same property names as LogEntity, so bean
 * copiers can move values across by name.
 */
package com.evnerex.platform.logger.service.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A log entry as callers send and receive it.
 */
public class Log implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null on logs a caller sends; filled on logs the provider returns.
     */
    private String id;
    private String content;
    private Date createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
