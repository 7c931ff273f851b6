/*
 * Log business operations: save one LogEntity, or fill a PageBean with stored logs.
 */
package com.evnerex.platform.logger.provider.service;

import com.evnerex.platform.commons.pager.PageBean;
import com.evnerex.platform.logger.provider.domain.LogEntity;

public interface LogBiz {
    void saveLogInfo(LogEntity logEntity) throws RuntimeException;
    void doPager(PageBean pageBean);
}
