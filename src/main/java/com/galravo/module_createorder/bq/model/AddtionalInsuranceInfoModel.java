/*
 * Empty model with no state or requests; the add-on insurance presenter creates it but never calls
 * it.
 */
package com.galravo.module_createorder.bq.model;

import com.galravo.base.mvp.IBaseModel;

public class AddtionalInsuranceInfoModel implements IBaseModel {
}
