/*
 * Exposes log storage as a Dubbo service. Each incoming Log is copied into a LogEntity and saved
 * through LogBiz. For paging, LogBiz fills the PageBean, and its items are then converted back to
 * Log objects.
 */
package com.evnerex.platform.logger.provider;

import com.alibaba.dubbo.config.annotation.Service;
import com.evnerex.platform.commons.pager.PageBean;
import com.evnerex.platform.logger.provider.domain.LogEntity;
import com.evnerex.platform.logger.provider.service.LogBiz;
import com.evnerex.platform.logger.service.LogService;
import com.evnerex.platform.logger.service.domain.Log;
import com.evnerex.platform.logger.service.domain.LogResult;
import com.evnerex.platform.util.BeanUtils;
import com.evnerex.platform.util.GenericTypePropCopyUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Dubbo calls to this provider time out after 2000 ms.
 */
@Service(timeout = 2000)
public class LogProvider implements LogService {

    @Autowired
    private LogBiz logBiz;

    /**
     * 添加日志
     *
     * @param log {@link Log}
     * @return {@link LogResult}
     */
    @Override
    public LogResult log(Log log)
    {
        try {
            LogEntity logInfo=new LogEntity();
            BeanUtils.copyNotNullProperties(log,logInfo);
            logBiz.saveLogInfo(logInfo);
            return new LogResult(true,"ok");
        } catch (RuntimeException e) {
            // A RuntimeException from copying or saving is returned as a failed result carrying
            // its message, instead of propagating to the caller.
            return new LogResult(false,e.getMessage());
        }
    }

    @Override
    public PageBean pageForLog(PageBean pageBean)
    {
        logBiz.doPager(pageBean);
        GenericTypePropCopyUtil<Log> copyUtil=new GenericTypePropCopyUtil<>();
        // Items loaded by the LogEntity query are mapped to Log by property copy before being
        // returned.
        List<Log> logs = copyUtil.copyPropertiesFromList(pageBean.getItems(), Log.class);
        pageBean.setItems(logs);
        return pageBean;
    }
}
