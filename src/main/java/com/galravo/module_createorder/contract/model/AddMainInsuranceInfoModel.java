package com.galravo.module_createorder.contract.model;

import com.galravo.base.mvp.IBaseModel;

/**
 * description  添加保单信息
 */
public class AddMainInsuranceInfoModel implements IBaseModel {

}
