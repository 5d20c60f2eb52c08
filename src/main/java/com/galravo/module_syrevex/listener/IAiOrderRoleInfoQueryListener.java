/*
 * Callback for the AI order role query: success delivers the applicant and the insured persons,
 * with a separate onLoginTimeout callback.
 */
package com.galravo.module_syrevex.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_base.entity.Applicant;
import com.galravo.module_base.entity.InsuredPerson;

import java.util.List;

public interface IAiOrderRoleInfoQueryListener extends INorvaRenListener {

    void onSuccess(Applicant applicant, List<InsuredPerson> insuredPersonList);
    void onLoginTimeout();
}
