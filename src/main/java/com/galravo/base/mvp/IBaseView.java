package com.galravo.base.mvp;

/**
 * View接口
 */
public interface IBaseView {
}
