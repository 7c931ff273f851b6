/*
 * Runs the log service across a real Dubbo call: a free local port and an in-memory H2 URL are set
 * as system properties, the provider context is started, and a direct-URL reference supplies the
 * proxy that both tests use. Both tests share that one provider and database.
 */
package com.evnerex.platform.logger.provider;

import static org.junit.Assert.*;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.evnerex.platform.commons.pager.PageBean;
import com.evnerex.platform.logger.service.LogService;
import com.evnerex.platform.logger.service.domain.Log;
import com.evnerex.platform.logger.service.domain.LogResult;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the provider from its own Spring XML, as Dubbo's container does, and calls it over TCP.
 */
public class LogProviderTest {

    private static ClassPathXmlApplicationContext provider;
    private static ReferenceConfig<LogService> reference;
    private static LogService logService;

    @BeforeClass
    public static void start() throws Exception {
        // Binding port 0 lets the OS pick a free port, which is read and then released for the
        // provider to bind.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("dubbo.protocol.port", String.valueOf(port));
        System.setProperty("logger.db.url", "jdbc:h2:mem:logger-test");
        provider = new ClassPathXmlApplicationContext("META-INF/spring/logger-provider.xml");
        reference = new ReferenceConfig<>();
        reference.setApplication(new ApplicationConfig("logger-test-caller"));
        reference.setInterface(LogService.class);
        reference.setUrl("dubbo://127.0.0.1:" + port);
        logService = reference.get();
    }

    @AfterClass
    public static void stop() {
        // The reference is destroyed first, so the client connection closes before the provider it
        // points at.
        reference.destroy();
        provider.close();
    }

    private static Log log(String content) {
        Log log = new Log();
        log.setContent(content);
        return log;
    }

    private static PageBean page(int currentPage, int pageSize) {
        PageBean pageBean = new PageBean();
        pageBean.setCurrentPage(currentPage);
        pageBean.setPageSize(pageSize);
        return logService.pageForLog(pageBean);
    }

    @Test
    public void logsAreSavedAndPaged() {
        for (String content : new String[] {"first", "second"}) {
            LogResult result = logService.log(log(content));
            assertTrue(result.isSuccess());
            assertEquals("ok", result.getMessage());
        }

        // Page 2 of size 1 skips (2-1)*1 = 1 row and returns one, which is expected to be the
        // second log saved.
        PageBean pageBean = page(2, 1);
        assertEquals(2, pageBean.getTotalCount());
        assertEquals(1, pageBean.getItems().size());
        Log second = (Log) pageBean.getItems().get(0);
        assertEquals("second", second.getContent());
        // Only content was sent, so the id and time must have been filled in on the provider side.
        assertNotNull(second.getId());
        assertNotNull(second.getCreateTime());
    }

    @Test
    public void failedSaveAnswersFalseWithTheMessage() {
        long before = page(1, 10).getTotalCount();
        // A null log is expected to come back as a failure result rather than an exception, and
        // the stored count must stay the same.
        LogResult result = logService.log(null);
        assertFalse(result.isSuccess());
        assertNotNull(result.getMessage());
        assertEquals(before, page(1, 10).getTotalCount());
    }
}
