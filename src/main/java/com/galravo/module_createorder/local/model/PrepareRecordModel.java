/*
 * Empty model that only implements IBaseModel and holds no state or methods.
 */
package com.galravo.module_createorder.local.model;

import com.galravo.base.mvp.IBaseModel;

public class PrepareRecordModel implements IBaseModel {
}
