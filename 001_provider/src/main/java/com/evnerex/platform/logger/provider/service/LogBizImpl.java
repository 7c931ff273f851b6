/*
 * Implements LogBiz by delegating to LogRepository, with each public method running inside a
 * Spring transaction.
 */
package com.evnerex.platform.logger.provider.service;

import com.evnerex.platform.commons.pager.PageBean;
import com.evnerex.platform.logger.provider.dao.LogRepository;
import com.evnerex.platform.logger.provider.domain.LogEntity;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LogBizImpl implements LogBiz {
    @Autowired
    private LogRepository logRepository;

    @Override
    public void saveLogInfo(LogEntity logInfo) throws RuntimeException {
        logRepository.save(logInfo);
    }

    @Override
    public void doPager(PageBean pageBean)
    {
        // The always-true where 1=1 clause leaves the query unfiltered, so every LogEntity is
        // selected and the repository pages it into pageBean.
        logRepository.doPager(pageBean,"from LogEntity where 1=1");
    }
}
