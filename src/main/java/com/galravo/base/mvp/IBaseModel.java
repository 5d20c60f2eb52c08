package com.galravo.base.mvp;

/**
 * Model接口
 */
public interface IBaseModel {
}
