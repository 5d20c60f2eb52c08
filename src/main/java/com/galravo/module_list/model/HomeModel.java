/*
 * Empty model class that only marks itself as an IBaseModel.
 */
package com.galravo.module_list.model;

import com.galravo.base.mvp.IBaseModel;

public class HomeModel implements IBaseModel {
}
