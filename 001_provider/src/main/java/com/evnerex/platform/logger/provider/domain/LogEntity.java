/*
 * JPA entity for one stored log: the text plus a generated string key and a timestamp; its getter
 * and setter names are the properties JPA maps and bean copiers match by name.
 */
package com.evnerex.platform.logger.provider.domain;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * A stored log; Hibernate generates its UUID id, and createTime is the moment it is made.
 */
@Entity
public class LogEntity {

    /**
     * Null on a new instance until persisting fills it; SimpleJpaRepository.save persists an
     * entity whose id is null and merges one whose id is set.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    private String id;
    private String content;
    private Date createTime = new Date();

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
