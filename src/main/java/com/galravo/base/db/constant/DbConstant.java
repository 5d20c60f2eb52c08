/*
 * Shared string constants, kept in an interface so they are compile-time constants; most carry a
 * scense_ prefix, while LOGIN_USER and SALES_PERSON are camel case.
 */
package com.galravo.base.db.constant;

public interface DbConstant {
    String SCENSE_HOME = "scense_home";

    String SCENSE_USER_CENTER = "scense_user_center";

    String SCENSE_LOGIN = "scense_login";

    String SCENSE_RESET_PWD = "scense_reset_pwd";

    String SCENSE_ACTIVATION = "scense_activation";

    String SCENSE_GLOBAL_CONFIG = "scense_global_config";

    String LOGIN_USER = "loginUser";

    String SALES_PERSON="salesPerson";

    String SCENSE_MAIN_INSURANCE="scense_main_insurance";

    String SCENSE_PAPER_CONTRACT="scense_paper_contract";

    String SCENSE_PAPER_BQ="scense_paper_bq";

    String SCENSE_BQ_ADDTIONAL_INSURANCE="scense_bq_addtional_insurance";
}
