package com.evnerex.platform.logger.service;

import com.evnerex.platform.commons.pager.PageBean;
import com.evnerex.platform.logger.service.domain.Log;
import com.evnerex.platform.logger.service.domain.LogResult;

/**
 * Contract for recording logs and querying them; PageBean carries both conditions and results.
 */
public interface LogService {

    /**
     * 记录日志
     *
     *
     * @param log 日志
     * @return 日志记录结果
     */
    public LogResult log(Log log);

    /**
     * 按条件查询日志
     *
     * @param pager 查询条件
     * @return 日志的分页对象
     */
    public PageBean pageForLog(PageBean pager);

}
