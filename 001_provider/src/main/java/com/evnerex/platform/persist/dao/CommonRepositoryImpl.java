/*
 * Paging on top of SimpleJpaRepository: doPager runs a count query and then a page query on the
 * shared EntityManager, and writes both results into the caller's PageBean.
 */
package com.evnerex.platform.persist.dao;

import com.evnerex.platform.commons.pager.PageBean;

import javax.persistence.EntityManager;

import org.springframework.data.jpa.repository.support.JpaEntityInformation;
import org.springframework.data.jpa.repository.support.SimpleJpaRepository;

/**
 * The repositories' base class (jpa:repositories base-class).
 */
public class CommonRepositoryImpl<T, ID> extends SimpleJpaRepository<T, ID> implements CommonRepository<T, ID> {

    private final EntityManager entityManager;

    public CommonRepositoryImpl(JpaEntityInformation<T, ?> entityInformation, EntityManager entityManager) {
        super(entityInformation, entityManager);
        this.entityManager = entityManager;
    }

    @Override
    public void doPager(PageBean pageBean, String hql) {
        // hql must start at its from clause, so "from LogEntity" becomes "select count(*) from
        // LogEntity".
        Number count = (Number) entityManager.createQuery("select count(*) " + hql).getSingleResult();
        pageBean.setTotalCount(count.longValue());
        // Pages count from 1: page 2 of size 10 skips (2-1)*10 = 10 rows and takes up to 10.
        pageBean.setItems(entityManager.createQuery(hql)
                .setFirstResult((pageBean.getCurrentPage() - 1) * pageBean.getPageSize())
                .setMaxResults(pageBean.getPageSize())
                .getResultList());
    }
}
