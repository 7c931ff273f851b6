/*
 * Base repository contract: all of JpaRepository's CRUD methods plus one paging call;
 * @NoRepositoryBean stops Spring Data from creating a bean for this interface itself.
 */
package com.evnerex.platform.persist.dao;

import com.evnerex.platform.commons.pager.PageBean;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface CommonRepository<T, ID> extends JpaRepository<T, ID> {

    /**
     * Fills the bean's totalCount and the asked page's items from the HQL query.
     */
    void doPager(PageBean pageBean, String hql);
}
