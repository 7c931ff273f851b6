/*
 * Immutable result value: only the constructor sets its fields, and there are no setters.
 */
package com.evnerex.platform.logger.service.domain;

import java.io.Serializable;

/**
 * The answer to {@code LogService.log}: whether the log was saved, and why not.
 */
public class LogResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;
    /**
     * Free text; the test expects "ok" on success and some non-null text on failure.
     */
    private String message;

    public LogResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
