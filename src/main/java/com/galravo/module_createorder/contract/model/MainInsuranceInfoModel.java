package com.galravo.module_createorder.contract.model;

import com.galravo.base.mvp.IBaseModel;

/**
 * description  保单信息查询
 */
public class MainInsuranceInfoModel implements IBaseModel {

}
