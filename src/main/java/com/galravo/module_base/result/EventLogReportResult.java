package com.galravo.module_base.result;

/**
 * Result of POST eventLog/record. Only code and msg are read, so there are no fields of its own.
 */
public class EventLogReportResult extends BaseResult {

    @Override
    protected void parseFields() {
    }
}
