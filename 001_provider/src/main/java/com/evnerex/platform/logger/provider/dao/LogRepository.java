/*
 * Repository for LogEntity keyed by String ids, using CommonRepository's inherited operations.
 */
package com.evnerex.platform.logger.provider.dao;

import com.evnerex.platform.logger.provider.domain.LogEntity;
import com.evnerex.platform.persist.dao.CommonRepository;

public interface LogRepository extends CommonRepository<LogEntity, String> {
}
